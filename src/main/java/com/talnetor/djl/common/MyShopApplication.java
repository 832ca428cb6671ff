/*
 * Application subclass that keeps the process-wide instance and the current login key in memory.
 * It also sets up the shared ImageLoader with default settings once at start.
 */
package com.talnetor.djl.common;

import com.galnoto.crm.qianggeng.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口: 保存登录 key, 初始化图片加载
 */
public class MyShopApplication extends MyApplication {

    private static MyShopApplication instance;

    /**
     * Kept only in memory, so it is lost when the process ends; ShopHelper.login sets it.
     */
    private String loginKey;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
        // The ImageLoader must be initialised before ShopHelper.loadImage can display any image.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static MyShopApplication getInstance() {
        return instance;
    }

    /**
     * 未登录时为 null
     */
    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }
}
