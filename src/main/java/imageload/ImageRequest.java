package imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import imagecallback.ImageCallbackAdapter;

/** One picture to load (through Glide) into an ImageView, with its outcome callback. */
public final class ImageRequest {

    public final TooltipBuilder builder;

    public ImageRequest(TooltipBuilder builder) {
        this.builder = builder;
    }

    /** Starts the load; the picture goes into the target and the callback hears the outcome. */
    public static void submit(ImageRequest request) {
        final TooltipBuilder b = request.builder;
        RequestBuilder<Drawable> load = Glide.with(b.context).load(b.url);
        if (!b.cacheEnabled) {
            load = load.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        load.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (b.target != null) {
                    b.target.setImageDrawable(resource);
                }
                if (b.callback != null) {
                    b.callback.onLoaded(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (b.callback != null) {
                    b.callback.onFailed();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static final class TooltipBuilder {
        public final Context context;
        /** 1: load into the target view. */
        public int mode;
        public String url;
        public ImageCallbackAdapter callback;
        public boolean cacheEnabled;
        public ImageView target;

        public TooltipBuilder(Context context) {
            this.context = context;
        }
    }
}
