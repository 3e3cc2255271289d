/*
 * Routes events by tag through one process-wide instance. Each register call adds a fresh
 * PublishSubject under the tag, and post pushes content to every subject under that tag on the
 * caller's thread. unregister drops either one subject or the whole tag. Subscribers get only
 * events posted after they subscribe; nothing is replayed.
 */
package com.drarolia.driver.framework.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * rxjava事件总线
 */
public class RxBus {

    /**
     * volatile makes the double-checked lock in get publish a fully built instance to other
     * threads.
     */
    private static volatile RxBus instance;
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    private RxBus() {
    }

    public Observable register(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (null == subjectList) {
            subjectList = new CopyOnWriteArrayList<>();
            // putIfAbsent settles a race between two first registrations of one tag, so both
            // subjects end up in the same list.
            List<Subject> existing = subjectMapper.putIfAbsent(tag, subjectList);
            if (null != existing) {
                subjectList = existing;
            }
        }
        Subject subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    /**
     * 判断是否被注册
     */
    public boolean isRegistered(Object tag) {
        return subjectMapper.containsKey(tag);
    }

    /**
     * RxBus解除订阅方法
     */
    public void unregister(Object tag, Observable observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (null != subjects && subjects.size() > 0) {
            // Removal matches the object that register returned for this tag; an emptied list also
            // removes the tag, so isRegistered turns false.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }
    public void unregister(Object tag) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (null != subjects && subjects.size() > 0) {
            subjectMapper.remove(tag);
        }
    }

    /**
     * RxBus发送消息
     */
    public void post(Object tag, Object content) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (null != subjectList && subjectList.size() > 0) {
            for (Subject subject : subjectList) {
                subject.onNext(content);
            }
        }
    }
}
