package com.jalvivan.excelpay.base;

/**
 * Declares no methods; it only serves as a common type for implementers.
 */
public interface BaseMvpCallback {
}
