package decoding;

import androidx.annotation.NonNull;

import java.io.IOException;

import engine.DecodedResource;

/**
 * Turns a source object into a decoded resource of the requested size.
 */
public interface SourceDecoder {

    boolean canDecode(@NonNull Object source, @NonNull DecodeOptions options) throws IOException;

    DecodedResource decode(@NonNull Object source, int width, int height, @NonNull DecodeOptions options)
            throws IOException;
}
