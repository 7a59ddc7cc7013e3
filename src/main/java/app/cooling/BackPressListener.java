/*
 * Single-method callback that a caller invokes to deliver a back-press event.
 */
package app.cooling;

public interface BackPressListener {
    void onBackPressed();
}
