/*
 * Declares the shop backend's HTTP endpoints for Retrofit. Each method maps one relative path
 * under Shop/ to a request, and Retrofit resolves that path against the base URL of the instance
 * that builds the implementation. Every call returns an RxJava Observable of HttpResponse wrapping
 * a typed payload: a String, a bean or a list of beans. Nothing is sent until something
 * subscribes. The cart screen passes these observables through ApiEngine's getApiObservable and
 * subscribes with HttpSubscriber. POST methods other than the avatar upload send form-encoded
 * fields, GET methods send query parameters, and the avatar upload sends a multipart body.
 */
package com.galnoto.crm.api;

import com.galnoto.crm.api.response.HttpResponse;
import com.galnoto.crm.bean.CreateOrder;
import com.galnoto.crm.bean.Goods;
import com.galnoto.crm.bean.Order;
import com.galnoto.crm.bean.User;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 接口管理
 */

public interface ApiService {

    @POST("Shop/doRegist")
    @FormUrlEncoded
    Observable<HttpResponse<String>> doRegist(@Field("phone") String phone, @Field("password") String password, @Field("address") String address);


    /**
     * 登录
     */
    @POST("Shop/doLogin")
    @FormUrlEncoded
    Observable<HttpResponse<User>> login(@Field("phone") String phone, @Field("password") String password);


    @GET("Shop/getGoodsInfo")
    Observable<HttpResponse<Goods>> getGoodsInfo(@Query("goodsId") Integer goodId, @Query("userId") Integer userId);

    //修改用户名称
    @POST("Shop/doEditName")
    @FormUrlEncoded
    Observable<HttpResponse<String>> doEditName(@Field("userId") int userId, @Field("name") String name);

    //加入购物车
    @POST("Shop/doOrderOne")
    @FormUrlEncoded
    Observable<HttpResponse<String>> doOrderOne(@Field("goodsId") int goodsId, @Field("userId") int userId, @Field("num") int num, @Field("money") String money);

    //获取用户订单列表
    @GET("Shop/getOrderList")
    Observable<HttpResponse<List<Order>>> getOrderList(@Query("type") Integer type, @Query("page") Integer page, @Query("userId") Integer userId);

    //获取用户购物车列表
    @GET("Shop/getCarGoodsList")
    Observable<HttpResponse<List<Goods>>> getCarGoodsList(@Query("userId") Integer userId);

    /**
     * 商品选择与取消
     *
     * @param goodId 商品ID
     * @param userId 用户ID
     */
    @GET("Shop/doCheckCarGoods")
    Observable<HttpResponse<String>> doCheckCarGoods(@Query("goodsId") Integer goodId, @Query("userId") Integer userId);

    //加一
    @POST("Shop/doAddOne")
    @FormUrlEncoded
    Observable<HttpResponse<String>> doAddOne(@Field("goodsId") int goodsId, @Field("userId") int userId);

    //减一
    @POST("Shop/doCutOne")
    @FormUrlEncoded
    Observable<HttpResponse<String>> doCutOne(@Field("goodsId") int goodsId, @Field("userId") int userId);

    //加入购物车到订单
//    userId	用户id
//
//    num	结算的商品数量
//
//    money	结算总金额
    @POST("Shop/doOrderCar")
    @FormUrlEncoded
    Observable<HttpResponse<String>> doOrderCar(@Field("userId") int userId, @Field("num") int num, @Field("money") String money);

    //获取购物车列表数据
    @GET("Shop/getCarOrderData")
    Observable<HttpResponse<CreateOrder>> getCarOrderData(@Query("userId") Integer userId);


    /**
     * 立即购买
     *
     * @param goodId 商品ID
     * @param userId 用户ID
     */
    @GET("Shop/getBuyNowData")
    Observable<HttpResponse<CreateOrder>> getBuyNowData(@Query("goodsId") Integer goodId, @Query("userId") Integer userId);

    //获取热门商品
    @GET("Shop/getHotGoodsList")
    Observable<HttpResponse<List<Goods>>> getHotGoodsList();

    //产品收藏／取消收藏
    @GET("Shop/doAddOrRemoveLove")
    Observable<HttpResponse<String>> doAddOrRemoveLove(@Query("goodsId") Integer goodId, @Query("userId") Integer userId);

    //获取常用商品列表
    @GET("Shop/getCommonGoodsList")
    Observable<HttpResponse<List<Goods>>> getCommonGoodsList(@Query("page") Integer page, @Query("keyword") String keyword);


    //取消订单
    @POST("Shop/cancelOrder")
    @FormUrlEncoded
    Observable<HttpResponse<String>> cancelOrder(@Field("orderNum") String orderNum, @Field("userId") int userId);

    //确认收货
    @POST("Shop/ensureOrder")
    @FormUrlEncoded
    Observable<HttpResponse<String>> ensureOrder(@Field("orderNum") String orderNum, @Field("userId") int userId);


    /**
     * 产品收藏列表
     *
     * @param page   页数
     * @param userId 用户ID
     */
    @GET("Shop/getUserLoveList")
    Observable<HttpResponse<List<Goods>>> getUserLoveList(@Query("page") Integer page, @Query("userId") Integer userId);


    //修改头像
    @Multipart
    @POST("Shop/uploadAvatar")
    Observable<HttpResponse<String>> uploadAvatar(@Part("userId") RequestBody userId, @PartMap Map<String, RequestBody> params);

    /**
     * 提交意见反馈
     */
    @POST("Shop/doFeedBack")
    @FormUrlEncoded
    Observable<HttpResponse<String>> doFeedBack(@Field("userId") Integer userId, @Field("content") String content);
}
