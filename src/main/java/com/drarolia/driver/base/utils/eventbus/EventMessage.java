/*
 * Immutable event payload: only the constructor sets the fields, and subscribers branch on code
 * before reading data.
 */
package com.drarolia.driver.base.utils.eventbus;

/**
 * EventBus事件：code区分事件，data为携带的数据
 */
public class EventMessage<T> {

    private String code;
    private T data;

    public EventMessage(String code, T data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
