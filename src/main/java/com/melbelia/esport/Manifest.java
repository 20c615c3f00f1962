/*
 * Holds custom permission names as string constants, so code that checks or declares these
 * permissions shares one spelling instead of repeating literals.
 */
package com.melbelia.esport;

/**
 * 应用自定义权限
 */
public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.melbelia.esport.permission.JPUSH_MESSAGE"; //极光推送权限

        /**
         * Unlike the push permission above, this value and the two below use another package
         * prefix rather than this app's own.
         */
        public static final String ACCESS_DOWNLOAD_MANAGER =
                "com.mozillaonline.permission.ACCESS_DOWNLOAD_MANAGER";

        public static final String ACCESS_DOWNLOAD_MANAGER_ADVANCED =
                "com.mozillaonline.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";

        public static final String SEND_DOWNLOAD_COMPLETED_INTENTS =
                "com.mozillaonline.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
    }
}
