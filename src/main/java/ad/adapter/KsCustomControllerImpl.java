/*
 * Answers the Ks SDK's permission queries. All seven overrides return the same AdManager
 * callbacks.isPermitted() value, read afresh on each query. So one app-level flag grants or
 * refuses location, MAC, network state, OAID, phone state, storage and installed-package access
 * together.
 */
package ad.adapter;

import com.kwad.sdk.api.KsCustomController;

import app.ads2.AdManager;

public final class KsCustomControllerImpl extends KsCustomController {

    @Override
    public boolean canReadLocation() {
        return AdManager.ManagerInstanceHolder.INSTANCE.callbacks.isPermitted();
    }

    @Override
    public boolean canUseMacAddress() {
        return AdManager.ManagerInstanceHolder.INSTANCE.callbacks.isPermitted();
    }

    @Override
    public boolean canUseNetworkState() {
        return AdManager.ManagerInstanceHolder.INSTANCE.callbacks.isPermitted();
    }

    @Override
    public boolean canUseOaid() {
        return AdManager.ManagerInstanceHolder.INSTANCE.callbacks.isPermitted();
    }

    @Override
    public boolean canUsePhoneState() {
        return AdManager.ManagerInstanceHolder.INSTANCE.callbacks.isPermitted();
    }

    @Override
    public boolean canUseStoragePermission() {
        return AdManager.ManagerInstanceHolder.INSTANCE.callbacks.isPermitted();
    }

    @Override
    public boolean canReadInstalledPackages() {
        return AdManager.ManagerInstanceHolder.INSTANCE.callbacks.isPermitted();
    }
}
