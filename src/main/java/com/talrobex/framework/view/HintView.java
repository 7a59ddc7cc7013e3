package com.talrobex.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galneto.qnqlw.R;

/**
 * Covers a page while its content loads or after loading failed: a spinner, or a message with a
 * retry button that calls the error listener.
 */
public class HintView extends FrameLayout {

    public enum State {
        LOADING,
        NETWORK_ERROR
    }

    /** The same states, under the name older pages use. */
    public enum Type {
        LOADING,
        NETWORK_ERROR
    }

    private final View loadingView;
    private final View errorView;
    private final TextView messageView;
    private final TextView retryButton;
    private State state = State.LOADING;

    public HintView(Context context) {
        this(context, null);
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.framework_hint_view, this);
        loadingView = findViewById(R.id.hint_loading);
        errorView = findViewById(R.id.hint_error);
        messageView = findViewById(R.id.hint_message);
        retryButton = findViewById(R.id.hint_retry);
        setClickable(true);
        setState(State.LOADING);
    }

    public State getState() {
        return state;
    }

    public void setErrorListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void setState(State state) {
        this.state = state;
        loadingView.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        errorView.setVisibility(state == State.NETWORK_ERROR ? VISIBLE : GONE);
        if (state == State.NETWORK_ERROR) {
            messageView.setText(R.string.hint_network_error);
            retryButton.setText(R.string.hint_retry);
        }
    }

    public void showState(State state) {
        setVisibility(VISIBLE);
        setState(state);
    }

    public void show(Type type) {
        showState(State.valueOf(type.name()));
    }

    public void showStateWithText(State state, CharSequence message, CharSequence button) {
        showState(state);
        messageView.setText(message);
        retryButton.setText(button);
    }

    public void showWithMessage(Type type, CharSequence message, CharSequence button) {
        showStateWithText(State.valueOf(type.name()), message, button);
    }
}
