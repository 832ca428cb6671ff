/*
 * Carries an event for a publish/subscribe bus. It holds an optional target subscriber class, a
 * type string and a payload object, each of which can be replaced through setters. The four
 * constructors fill different subsets of these, and any field not passed stays null. Receivers can
 * compare subscribeClass with their own class to decide whether to react.
 */
package com.talnetor.djl.event;

public class CommonEvent {
    public static final String REFRESH = "refresh";

    // 指定标志类的订阅者， 订阅者的比较
    private Class subscribeClass;
    // 事件类型
    private String type;
    // 事件源
    private Object obj;

    public CommonEvent(Class mClass, String type, Object obj) {
        this.subscribeClass = mClass;
        this.type = type;
        this.obj = obj;
    }

    /**
     * Takes the type before the class, unlike the three-argument form, and leaves obj null.
     */
    public CommonEvent(String type, Class mClass) {
        this.type = type;
        this.subscribeClass = mClass;
    }

    public CommonEvent(Class mClass) {
        this.subscribeClass = mClass;
    }

    public CommonEvent(String type) {
        this.type = type;
    }

    public Class getSubscribeClass() {
        return subscribeClass;
    }

    public void setSubscribeClass(Class subscribeClass) {
        this.subscribeClass = subscribeClass;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
