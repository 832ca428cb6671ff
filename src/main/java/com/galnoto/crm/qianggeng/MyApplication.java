/*
 * Application subclass that stores itself in a static field on creation and sets up the HTTP
 * client, the router and the cloud backend. It also keeps a list of activities, which exit()
 * finishes before ending the process. MultiDex is installed in attachBaseContext, which runs
 * before onCreate.
 */
package com.galnoto.crm.qianggeng;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.avos.avoscloud.AVOSCloud;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends MultiDexApplication {

    public static MyApplication instance;

    /**
     * Activities are only added in this class, never removed, so a finished activity stays
     * referenced until exit().
     */
    public List<Activity> mList = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library set-up calls, so getInstance() already returns this object to
        // anything those calls trigger.
        instance = this;
        OkGo.getInstance();
        OkGo.init(this);
        ARouter.init(this);


        // The client gets 60 000 ms timeouts for connect, read and write, no response cache, and
        // cookies persisted across launches. A failure here is only printed, and start-up
        // continues.
        try {
            OkGo.getInstance().debug("OK-GO")                                       //打开该调试开关,并设置TAG,不需要就不要加入该行
                    .setConnectTimeout(60 * 1000)                   //全局的连接超时时间
                    .setReadTimeOut(60 * 1000)                      //全局的读取超时时间
                    .setWriteTimeOut(60 * 1000)                    //全局的写入超时时间

                    .setCacheMode(CacheMode.NO_CACHE)             //全局统一缓存模式，默认不使用缓存，可以不传
                    .setCacheTime(-1)   //全局统一缓存时间，默认永不过期，可以不传  毫秒
                    .setCookieStore(new PersistentCookieStore());             //cookie持久化存储，如果cookie不过期，则一直有效
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化参数依次为 this, AppId, AppKey
        AVOSCloud.initialize(this,"YOUR_APP_ID","YOUR_APP_KEY");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Returns null if called before onCreate has assigned instance.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     * 添加Activity到容器中
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    /**
     * 清空所有Activity
     */
    public void exit() {
        // Each listed activity is finished, then the finally block calls System.exit(0), so the
        // process ends even if a finish call throws.
        try {
            for (Activity activity : mList) {
                if (activity != null) {
                    activity.finish();
                }
            }
            mList = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }
}
