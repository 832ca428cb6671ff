// Stand-in for PictureSelector's RxBus (not served by the registries): only unregister is called,
// and nothing registers, so it keeps no subscribers.
package com.luck.picture.lib.rxbus2;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void unregister(Object subscriber) {
    }
}
