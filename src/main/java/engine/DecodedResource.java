package engine;

import com.bumptech.glide.load.engine.Resource;

/**
 * A decoded resource, held like any Glide resource (get, size, recycle).
 */
public interface DecodedResource<Z> extends Resource<Z> {
}
