package tooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small text bubble shown under a view; a touch outside it closes it.
 */
public final class Tooltip {

    private Tooltip() {
    }

    public static final class TooltipBuilder {
        private final Context context;
        public CharSequence text;

        public TooltipBuilder(Context context) {
            this.context = context;
        }

        /** Shows the text under the anchor; without text nothing is shown and null is returned. */
        public PopupWindow show(View anchor) {
            if (TextUtils.isEmpty(text) || anchor.getWindowToken() == null) {
                return null;
            }
            TextView bubble = new TextView(context);
            bubble.setText(text);
            bubble.setTextColor(0xFFFFFFFF);
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int padding = Math.round(6 * context.getResources().getDisplayMetrics().density);
            bubble.setPadding(padding * 2, padding, padding * 2, padding);
            PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popup.setBackgroundDrawable(new ColorDrawable(0xCC000000));
            popup.setOutsideTouchable(true);
            popup.showAsDropDown(anchor);
            return popup;
        }
    }
}
