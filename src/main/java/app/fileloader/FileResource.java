/*
 * Wraps a non-null File as a decoded resource. It reports a fixed size of 1 and the object's own
 * class as its resource class, and recycle frees nothing because only the reference is held.
 */
package app.fileloader;

import java.io.File;
import java.util.Objects;

import engine.DecodedResource;

public final class FileResource implements DecodedResource {
    public final Object t;

    public FileResource(File t) {
        Objects.requireNonNull(t, "Argument must not be null");
        this.t = t;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final Object get() {
        return this.t;
    }

    @Override
    public final Class getResourceClass() {
        return this.t.getClass();
    }

    @Override
    public final void recycle() {

    }
}
