/*
 * Runtime-visible class annotation holding a layout resource id, read by reflection in
 * CommonAdapter and the base activity.
 */
package com.talnetor.djl.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 界面或列表项的布局
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {
    int value();
}
