/*
 * Thin wrappers over the default EventBus that check registration state before registering or
 * unregistering.
 */
package com.drarolia.driver.base.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus封装
 */
public class EventBusUtils {

    /**
     * 已注册的不再重复注册
     */
    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so this check lets repeated calls
        // pass through.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Unregistering is skipped for objects that were never registered.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 移除所有粘性事件
     */
    public static void removeStickyEvent() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}
