/*
 * Starts the registrar's retry timer and then makes one upload attempt right away; DeviceRegistrar
 * posts it through EventBus.execute.
 */
package app.midend;

public final class RegisterRunnable implements Runnable {

    public final DeviceRegistrar registrar;

    public RegisterRunnable(DeviceRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void run() {
        registrar.retryTimer.start();
        DeviceRegistrar.registerDevice(registrar);
    }
}
