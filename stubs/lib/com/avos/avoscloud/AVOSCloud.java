// Stand-in for the LeanCloud SDK (a cloud service: plain stand-in). Nothing else of it is called.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static void initialize(Context context, String appId, String appKey) {
    }
}
