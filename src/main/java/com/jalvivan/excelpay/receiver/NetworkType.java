package com.jalvivan.excelpay.receiver;

/**
 * Kind of network the device is connected to, passed to NetStateChangeObserver.onNetConnected.
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_NO,
    NETWORK_UNKNOWN
}
