/*
 * Decoder that accepts any source and wraps it as a FileResource without reading it, ignoring
 * width, height and options. decode casts the source to File, so callers must pass a File.
 */
package app.fileloader;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import decoding.DecodeOptions;
import decoding.SourceDecoder;

import engine.DecodedResource;

public final class FileModelLoader implements SourceDecoder {
    @Override
    public final boolean canDecode(@NonNull Object t, @NonNull DecodeOptions options) throws IOException {
        return true;
    }

    @Override
    public final DecodedResource decode(@NonNull Object t, int width, int height, @NonNull DecodeOptions options) throws IOException {
        return new FileResource((File) t);
    }
}
