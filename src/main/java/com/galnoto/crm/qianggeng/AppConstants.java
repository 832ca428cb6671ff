/*
 * Holds app-wide constants: request addresses for lottery results, news banners, news lists and
 * trend charts, the API server base address, preference key strings and a storage-permission
 * request code. Only CONFIGFILE is final. Every other field is a plain public static, so any code
 * can reassign it at run time.
 */
package com.galnoto.crm.qianggeng;

import android.annotation.SuppressLint;

/**
 * 全局常量类配置
 */
@SuppressLint("SimpleDateFormat")
public class AppConstants {

    public static final String CONFIGFILE = "cachevalue";
    //彩票url
    public static String NEWSDATA="http://kaijiang.500.com/api/openplatform.php?act=list&lot=dlt&_A=GQESOTFV1526553961480";

    /**
     * Same request as NEWSDATA except for the lot value and the trailing _A parameter.
     */
    public static String NEWSDATAS="http://kaijiang.500.com/api/openplatform.php?act=list&lot=ssq&_A=MAUYXRHP1526555467821";

    // 服务器地址
    public static String APP_URL = "http://203.0.113.1:3741/Api.php/";
    //新版本下载地址
    public static String DOWNLOADURI = "downloadurl";

    //请求存储权限的常量
    public static int REQUEST_CODE_ASK_PERMISSIONS_STORAGE = 3;

    public static String MERCHANTUPDATATIXIAN="up_data_merchantupdata_tixian";

    //资讯Banner地址
    public static String ZiXunBanner="http://m.zhcw.com/clienth5.do?transactionType=8020&busiCode=300204&src=0000100001%7C6000003060";

    //资讯列表
    public static String ZiXunData="http://m.zhcw.com/clienth5.do?transactionType=8021&pageNo=1&pageSize=20&busiCode=300205&src=0000100001%7C6000003060";

    //走势图数据
    public static String TreadData="http://m.zhcw.com/clienth5.do?lottery=FC_SSQ&transactionType=8050&busiCode=300501&src=0000100001%7C6000003060";

    //走势图彩种列表
    public static String HomeListData="http://m.zhcw.com/clienth5.do?lottery=FC_SSQ&transactionType=8050&pageNo=2&pageSize=20&busiCode=300502&src=0000100001%7C6000003060";



}
