/*
 * Holds an integer code for a retry-update event, fixed at construction.
 */
package com.talnetor.djl.event;

/**
 * 重试更新
 */
public class RetryUpdateEvent {
    private int code;

    public RetryUpdateEvent(int code) {
        this.code = code;
    }
}
