/*
 * Callback that receives a ViewGroup for the caller to act on.
 */
package app.cooling;

import android.view.ViewGroup;

public interface ViewGroupConsumer {
    void accept(ViewGroup viewGroup);
}
