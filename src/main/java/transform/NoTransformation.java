package transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link Transformation} that returns the given {@link Resource} unchanged.
 *
 * @param <T> The type of the Resource.
 */
public final class NoTransformation<T> implements Transformation<T> {

  /**
   * Leaves the digest untouched, so this transformation never changes a cache key.
   */
  @Override
  public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) { }

  @NonNull
  @Override
  public final Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
      int outWidth, int outHeight) {
    return resource;
  }

  /**
   * One shared stateless instance; the raw type lets it serve any T.
   */
  public static final NoTransformation  instance = new NoTransformation<>();

}
