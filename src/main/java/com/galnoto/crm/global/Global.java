/*
 * Keeps the signed-in User in the app's private preferences file under a single key. getUser
 * reloads it from storage on every call, so the static user field only mirrors the last read. The
 * preferences handle is taken when the class first loads, so MyApplication.onCreate must have run
 * by then.
 */
package com.galnoto.crm.global;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galnoto.crm.bean.User;
import com.galnoto.crm.qianggeng.MyApplication;
import com.galnoto.crm.utils.SharedPreferencesUtils;

public class Global {
    static User user=null;
    static String CDDINFO="NNDInfo";
    static String CDDSER="NNDUser";
    static SharedPreferences mPreferences=MyApplication.getInstance().getSharedPreferences(Global.CDDINFO, Activity.MODE_PRIVATE);
    public static User getUser() {
        user=SharedPreferencesUtils.getObject(mPreferences,CDDSER, User.class);
        return Global.user;
    }

    public static void setUser(User user) {
        // A null argument is ignored, so a stored user is removed only through ClearUser.
        if(user != null){
            SharedPreferencesUtils.setObject(mPreferences, CDDSER,user);
        }
    }
    public static void ClearUser() {
        SharedPreferencesUtils.setObject(mPreferences, CDDSER,null);
    }
}
