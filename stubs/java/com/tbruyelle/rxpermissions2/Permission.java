package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions' result (no registry serves the library): the outcome of one request.
 */
public class Permission {
    /** The names asked for, joined by commas. */
    public final String name;
    public final boolean granted;
    /** Denied, and Android may still ask again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
