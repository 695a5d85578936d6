package com.pelvetra.imlibrary.model;

/**
 * IM server environment chosen in ImGhomeIMClientIOptions.
 */
public enum ServiceUrlType {
    st(0), uat(1), prod(2), test(3);

    private final int value;

    ServiceUrlType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
