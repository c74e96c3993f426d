/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.sellatec.sandman.mi;

public final class Manifest {

    public static final class permission {
        public static final String TT_PANGOLIN="com.sellatec.sandman.mi.openadsdk.permission.TT_PANGOLIN";
    }
}
