/*
 * Holds one goods evaluation in two groups. The first is the geval_ fields, including the _again
 * fields for a follow-up. The second is score, comment, anony, evaluate_image and goodId, which
 * are edited separately. No setter checks or copies its argument; each stores exactly what it is
 * given, and nothing links the two groups, so setting score does not change geval_scores.
 */
package com.talnetor.djl.network.model;

import java.util.ArrayList;
import java.util.List;

/**
 * If Gson fills this class, as Request.onResponse does for its response class, it matches JSON
 * keys to these field names by default, so a renamed field is left unset.
 */
public class EvaluateAgainGoodModel {
    /**
     * 追加评论参数
     */
    private String geval_id;
    private String geval_orderid;
    private String geval_orderno;
    private String geval_ordergoodsid;
    private String geval_goodsid;
    private String geval_goodsname;
    private String geval_goodsprice;
    private String geval_goodsimage;
    private String geval_scores;
    private String geval_content;
    private String geval_isanonymous;
    private String geval_addtime;
    private String geval_storeid;
    private String geval_storename;
    private String geval_frommemberid;
    private String geval_frommembername;
    /**
     * Typed Object, so it accepts a value of any type, and callers must check the runtime type
     * before using it.
     */
    private Object geval_explain;
    private String geval_image;
    /**
     * The four _again fields sit beside their first-time counterparts and are set and read
     * independently of them.
     */
    private String geval_content_again;
    private String geval_addtime_again;
    private String geval_image_again;
    private String geval_explain_again;

    /**
     * Starts at "5", so getScore returns five until setScore replaces it; being a String, it must
     * be parsed before any arithmetic.
     */
    private String score = "5";
    private String comment;
    /**
     * Null until setAnony is called; the class puts no limit on its value.
     */
    private String anony;
    /**
     * Initialised empty, so getEvaluate_image never returns null unless setEvaluate_image is given
     * null.
     */
    private List<String> evaluate_image = new ArrayList<>();
    private String goodId;

    /**
     * Returns the stored list itself, so adding to it changes this model.
     */
    public List<String> getEvaluate_image() {
        return evaluate_image;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes made by the caller show here.
     */
    public void setEvaluate_image(List<String> evaluate_image) {
        this.evaluate_image = evaluate_image;
    }

    public void setGeval_id(String geval_id) {
        this.geval_id = geval_id;
    }

    public void setGeval_orderid(String geval_orderid) {
        this.geval_orderid = geval_orderid;
    }

    public void setGeval_orderno(String geval_orderno) {
        this.geval_orderno = geval_orderno;
    }

    public void setGeval_ordergoodsid(String geval_ordergoodsid) {
        this.geval_ordergoodsid = geval_ordergoodsid;
    }

    public void setGeval_goodsid(String geval_goodsid) {
        this.geval_goodsid = geval_goodsid;
    }

    public void setGeval_goodsname(String geval_goodsname) {
        this.geval_goodsname = geval_goodsname;
    }

    public void setGeval_goodsprice(String geval_goodsprice) {
        this.geval_goodsprice = geval_goodsprice;
    }

    public void setGeval_goodsimage(String geval_goodsimage) {
        this.geval_goodsimage = geval_goodsimage;
    }

    public void setGeval_scores(String geval_scores) {
        this.geval_scores = geval_scores;
    }

    public void setGeval_content(String geval_content) {
        this.geval_content = geval_content;
    }

    public void setGeval_isanonymous(String geval_isanonymous) {
        this.geval_isanonymous = geval_isanonymous;
    }

    public void setGeval_addtime(String geval_addtime) {
        this.geval_addtime = geval_addtime;
    }

    public void setGeval_storeid(String geval_storeid) {
        this.geval_storeid = geval_storeid;
    }

    public void setGeval_storename(String geval_storename) {
        this.geval_storename = geval_storename;
    }

    public void setGeval_frommemberid(String geval_frommemberid) {
        this.geval_frommemberid = geval_frommemberid;
    }

    public void setGeval_frommembername(String geval_frommembername) {
        this.geval_frommembername = geval_frommembername;
    }

    /**
     * Takes any object, including null, with no conversion.
     */
    public void setGeval_explain(Object geval_explain) {
        this.geval_explain = geval_explain;
    }

    public void setGeval_image(String geval_image) {
        this.geval_image = geval_image;
    }

    public void setGeval_content_again(String geval_content_again) {
        this.geval_content_again = geval_content_again;
    }

    public void setGeval_addtime_again(String geval_addtime_again) {
        this.geval_addtime_again = geval_addtime_again;
    }

    public void setGeval_image_again(String geval_image_again) {
        this.geval_image_again = geval_image_again;
    }

    public void setGeval_explain_again(String geval_explain_again) {
        this.geval_explain_again = geval_explain_again;
    }

    public String getGeval_id() {
        return geval_id;
    }

    public String getGeval_orderid() {
        return geval_orderid;
    }

    public String getGeval_orderno() {
        return geval_orderno;
    }

    public String getGeval_ordergoodsid() {
        return geval_ordergoodsid;
    }

    public String getGeval_goodsid() {
        return geval_goodsid;
    }

    public String getGeval_goodsname() {
        return geval_goodsname;
    }

    public String getGeval_goodsprice() {
        return geval_goodsprice;
    }

    public String getGeval_goodsimage() {
        return geval_goodsimage;
    }

    public String getGeval_scores() {
        return geval_scores;
    }

    public String getGeval_content() {
        return geval_content;
    }

    public String getGeval_isanonymous() {
        return geval_isanonymous;
    }

    public String getGeval_addtime() {
        return geval_addtime;
    }

    public String getGeval_storeid() {
        return geval_storeid;
    }

    public String getGeval_storename() {
        return geval_storename;
    }

    public String getGeval_frommemberid() {
        return geval_frommemberid;
    }

    public String getGeval_frommembername() {
        return geval_frommembername;
    }

    /**
     * Returns Object, so a caller expecting text must check for String before casting, or a
     * ClassCastException follows.
     */
    public Object getGeval_explain() {
        return geval_explain;
    }

    public String getGeval_image() {
        return geval_image;
    }

    public String getGeval_content_again() {
        return geval_content_again;
    }

    public String getGeval_addtime_again() {
        return geval_addtime_again;
    }

    public String getGeval_image_again() {
        return geval_image_again;
    }

    public String getGeval_explain_again() {
        return geval_explain_again;
    }

    public String getScore() {
        return score;
    }

    /**
     * Any string is stored, including null or non-numeric text; no range is enforced.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Null until set; no length limit is applied here.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAnony() {
        return anony;
    }

    public void setAnony(String anony) {
        this.anony = anony;
    }

    /**
     * goodId is separate from geval_goodsid and is never filled from it.
     */
    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
