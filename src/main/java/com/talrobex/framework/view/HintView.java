package com.talrobex.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galneto.qnqlw.R;

/**
 * A page's loading and error state over its content: LOADING shows a spinner, NETWORK_ERROR a
 * message and a button that calls the error listener (e.g. reload), NONE hides itself.
 */
public class HintView extends FrameLayout {

    public enum State {
        NONE, LOADING, NETWORK_ERROR
    }

    private final ProgressBar progress;
    private final TextView message;
    private final Button button;
    private View.OnClickListener errorListener;
    private State state = State.NONE;

    public HintView(Context context) {
        this(context, null);
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        button = new Button(context);
        button.setOnClickListener(v -> {
            if (errorListener != null) {
                errorListener.onClick(v);
            }
        });
        box.addView(progress);
        box.addView(message);
        box.addView(button);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
        setState(State.NONE);
    }

    public void setErrorListener(View.OnClickListener listener) {
        errorListener = listener;
    }

    /** Shows the state with its default texts. */
    public void setState(State state) {
        showStateWithText(state, state == State.NETWORK_ERROR ? getContext().getString(R.string.network_loading_error) : null,
                state == State.NETWORK_ERROR ? getContext().getString(R.string.re_load) : null);
    }

    /** Shows the state with the given message and button text (an empty button text hides it). */
    public void showStateWithText(State state, CharSequence text, CharSequence buttonText) {
        this.state = state;
        setVisibility(state == State.NONE ? GONE : VISIBLE);
        progress.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        message.setVisibility(state == State.NETWORK_ERROR && text != null ? VISIBLE : GONE);
        message.setText(text);
        boolean showButton = state == State.NETWORK_ERROR && buttonText != null && buttonText.toString().trim().length() > 0;
        button.setVisibility(showButton ? VISIBLE : GONE);
        button.setText(buttonText);
    }
}
