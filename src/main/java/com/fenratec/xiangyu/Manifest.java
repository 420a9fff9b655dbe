/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.fenratec.xiangyu;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.fenratec.xiangyu.permission.JPUSH_MESSAGE";
    }
}
