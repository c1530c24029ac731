/*
 * Immutable holder of one int; getCode and getType return the same value, so senders and receivers
 * may use either name.
 */
package com.app.core.common.ui.util;

/**
 * The EventBus message of the CountdownToLife screens: one int code, read as type or code.
 */
public class MessageEvent {
    private final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }
}
