package com.evsano.utils;

/**
 * Holds the bind screen; BindActivity only constructs it and calls nothing on it.
 */
final class BindHelper {
    private final BindActivity activity;

    BindHelper(BindActivity activity) {
        this.activity = activity;
    }
}
