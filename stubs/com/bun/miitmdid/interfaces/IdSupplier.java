// Stand-in for the MSA OAID SDK's id supplier (no package registry serves the SDK).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
