/*
 * Static helpers for a shared loading dialog, toasts through the application context, PNG encoding
 * of bitmaps, pixel sizes and opening the dialer.
 */
package com.talnetor.djl.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.talnetor.djl.common.MyShopApplication;

import java.io.ByteArrayOutputStream;

/**
 * 通用工具: 加载框, 提示, 尺寸, 拨号
 */
public class Utils {

    /**
     * Only one dialog is tracked at a time; showing a new one closes the old one first.
     */
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Activity activity) {
        closeDialog();
        // Indeterminate and cancelable, so the user can dismiss it with back.
        progressDialog = ProgressDialog.show(activity, null, "加载中...", true, true);
    }

    /**
     * 没有显示中的加载框时什么也不做
     */
    public static void closeDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    public static void makeToastAndShow(String text) {
        Toast.makeText(MyShopApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static int getDeviceWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel: 11 dp at density 1.5 is 16.5, and adding 0.5
        // gives 17 instead of 16.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void moveToCall(Activity activity, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still starts the
        // call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
