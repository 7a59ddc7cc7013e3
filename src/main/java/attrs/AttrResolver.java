package attrs;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Resolves theme attributes of a context.
 */
public final class AttrResolver {

    private AttrResolver() {
    }

    /**
     * The attribute's value in the context's theme, or null when the theme does not set it.
     */
    @Nullable
    public static TypedValue resolve(@NonNull Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value;
        }
        return null;
    }

    /**
     * The colour the attribute points at; the theme must set it, else the error names the view.
     */
    @ColorInt
    public static int resolveColor(@NonNull Context context, @AttrRes int attr, String viewName) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(viewName + " requires the theme attribute "
                    + context.getResources().getResourceName(attr) + " to be set");
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }
}
