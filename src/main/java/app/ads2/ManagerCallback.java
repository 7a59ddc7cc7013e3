/*
 * Implements the empty CallbackMethods interface and only keeps its AdManager.
 */
package app.ads2;

public final class ManagerCallback implements AdManager.CallbackMethods {

    public final AdManager manager;

    public ManagerCallback(AdManager manager) {
        this.manager = manager;
    }
}
