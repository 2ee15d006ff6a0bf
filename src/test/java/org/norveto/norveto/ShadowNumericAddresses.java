package org.norveto.norveto;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * As on a device, only an IP literal is numeric. Robolectric's own answer resolves the name, so
 * "localhost" counted as an IP and the OSS SDK then sent it a null Host header.
 */
@Implements(InetAddresses.class)
public class ShadowNumericAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
