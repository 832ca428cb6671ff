/*
 * Holds sixteen String values about one chain entry, including a store_id and five area id fields.
 * Plain setters store the values and getters return them unchanged. No field is built from
 * another: area_info and chain_address are not derived from the area_id fields, so a caller that
 * changes one must update the related ones itself. OrderDetailModel keeps one instance of this
 * class as its chain_info.
 */
package com.talnetor.djl.network.model;

public class OrderDetailChainModel {

    private String chain_id;
    private String store_id;
    private String chain_user;
    private String chain_pwd;
    private String chain_name;
    private String chain_img;
    /**
     * The four numbered area ids and area_id are separate fields with no ordering or consistency
     * check between them. All five may hold any String, or null.
     */
    private String area_id_1;
    private String area_id_2;
    private String area_id_3;
    private String area_id_4;
    private String area_id;
    private String area_info;
    /**
     * Address and phone are stored as given, with no format or length check, and either one may be
     * null when the setter was never called.
     */
    private String chain_address;
    private String chain_phone;
    /**
     * Opening hours and traffic line are free text as far as this class is concerned; no parsing
     * or format check happens here.
     */
    private String chain_opening_hours;
    private String chain_traffic_line;

    /**
     * Every setter stores its argument unconditionally, so calling it again with null clears the
     * earlier value.
     */
    public void setChain_id(String chain_id) {
        this.chain_id = chain_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setChain_user(String chain_user) {
        this.chain_user = chain_user;
    }

    public void setChain_pwd(String chain_pwd) {
        this.chain_pwd = chain_pwd;
    }

    public void setChain_name(String chain_name) {
        this.chain_name = chain_name;
    }

    public void setChain_img(String chain_img) {
        this.chain_img = chain_img;
    }

    public void setArea_id_1(String area_id_1) {
        this.area_id_1 = area_id_1;
    }

    public void setArea_id_2(String area_id_2) {
        this.area_id_2 = area_id_2;
    }

    public void setArea_id_3(String area_id_3) {
        this.area_id_3 = area_id_3;
    }

    public void setArea_id_4(String area_id_4) {
        this.area_id_4 = area_id_4;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public void setChain_address(String chain_address) {
        this.chain_address = chain_address;
    }

    public void setChain_phone(String chain_phone) {
        this.chain_phone = chain_phone;
    }

    public void setChain_opening_hours(String chain_opening_hours) {
        this.chain_opening_hours = chain_opening_hours;
    }

    public void setChain_traffic_line(String chain_traffic_line) {
        this.chain_traffic_line = chain_traffic_line;
    }

    public String getChain_id() {
        return chain_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getChain_user() {
        return chain_user;
    }

    public String getChain_pwd() {
        return chain_pwd;
    }

    public String getChain_name() {
        return chain_name;
    }

    public String getChain_img() {
        return chain_img;
    }

    public String getArea_id_1() {
        return area_id_1;
    }

    public String getArea_id_2() {
        return area_id_2;
    }

    public String getArea_id_3() {
        return area_id_3;
    }

    public String getArea_id_4() {
        return area_id_4;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getChain_address() {
        return chain_address;
    }

    public String getChain_phone() {
        return chain_phone;
    }

    public String getChain_opening_hours() {
        return chain_opening_hours;
    }

    public String getChain_traffic_line() {
        return chain_traffic_line;
    }
}
