package app.imageload;

import androidx.annotation.NonNull;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] bytes) {
        // Null is rejected here, so get and getSize can never meet a null array.
        Objects.requireNonNull(bytes, "Argument must not be null");
        this.data = bytes;
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final byte[] get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        // The size is the array length in bytes.
        return this.data.length;
    }

    @Override
    public final void recycle() {
    }
}
