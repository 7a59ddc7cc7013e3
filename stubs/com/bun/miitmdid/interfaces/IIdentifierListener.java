// Stand-in for the MSA OAID SDK's result listener (no package registry serves the SDK).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
