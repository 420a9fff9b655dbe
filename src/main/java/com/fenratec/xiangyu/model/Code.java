/*
 * Status constants, each holding a fixed integer returned by getCode; that integer differs from
 * ordinal(), e.g. SUCCESS returns 1 but has ordinal 0, so persist or compare getCode values, not
 * ordinals.
 */
package com.fenratec.xiangyu.model;

/**
 * 消息代码.
 *
 */
public enum Code {

    SUCCESS(1),
    ERROR(0),
    NO_DATA(2),
    EX_PARAM(3);

    private int code;

    private Code(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
