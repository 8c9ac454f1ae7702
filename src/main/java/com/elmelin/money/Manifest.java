/*
 * Exposes the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.elmelin.money;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.elmelin.money.app.permission.C2D_MESSAGE";
    }
}
