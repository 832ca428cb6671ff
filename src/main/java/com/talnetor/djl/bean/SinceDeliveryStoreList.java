/*
 * Wraps a list of member chain entries, each holding text fields for member, chain and store ids,
 * names, contact data, area, address, hours and flags, through plain setters and getters with no
 * checks. Both the wrapper and its entries implement Serializable. The entry type is an inner,
 * non-static class, so every entry is tied to a SinceDeliveryStoreList instance that is serialized
 * along with it.
 */
package com.talnetor.djl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure;
 * adding, removing or retyping a member changes it, and data written before the change then fails
 * to read back.
 */
public class SinceDeliveryStoreList implements Serializable {

    private List<MemberChainListEntity> member_chain_list;

    /**
     * Keeps the caller's list itself, not a copy; getMember_chain_list returns the same reference,
     * or null if never set.
     */
    public void setMember_chain_list(List<MemberChainListEntity> member_chain_list) {
        this.member_chain_list = member_chain_list;
    }

    public List<MemberChainListEntity> getMember_chain_list() {
        return member_chain_list;
    }

    /**
     * Being an inner class, an entry can only be created through an enclosing instance, as in
     * list.new MemberChainListEntity(), and it holds a hidden reference to that instance;
     * serializing an entry therefore also writes the whole enclosing SinceDeliveryStoreList with
     * its list.
     */
    public class MemberChainListEntity implements Serializable{
        private String member_chain_id;

        private String chain_id;

        private String store_id;

        private String member_id;

        private String true_name;

        /**
         * tel_phone is typed Object while mob_phone and chain_phone are String, so readers of
         * getTel_phone must check its runtime type before treating it as text.
         */
        private Object tel_phone;

        private String mob_phone;

        /**
         * is_default and is_del are strings, not booleans, so any test on them is a string
         * comparison, and an unset value is null.
         */
        private String is_default;

        private String create_time;

        private String is_del;

        private String chain_user;

        private String chain_pwd;

        private String chain_name;

        private String chain_img;

        /**
         * The four numbered area ids and area_id are independent fields; nothing in this class
         * derives one from another or keeps them consistent.
         */
        private String area_id_1;

        private String area_id_2;

        private String area_id_3;

        private String area_id_4;

        private String area_id;

        private String area_info;

        private String chain_address;

        private String chain_phone;

        private String chain_opening_hours;

        private String chain_traffic_line;

        public void setMember_chain_id(String member_chain_id) {
            this.member_chain_id = member_chain_id;
        }

        public void setChain_id(String chain_id) {
            this.chain_id = chain_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        /**
         * Accepts any object, but whatever is passed must itself be serializable, or serializing
         * the entry fails with NotSerializableException.
         */
        public void setTel_phone(Object tel_phone) {
            this.tel_phone = tel_phone;
        }

        public void setMob_phone(String mob_phone) {
            this.mob_phone = mob_phone;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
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

        public String getMember_chain_id() {
            return member_chain_id;
        }

        public String getChain_id() {
            return chain_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getTrue_name() {
            return true_name;
        }

        public Object getTel_phone() {
            return tel_phone;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIs_del() {
            return is_del;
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

        /**
         * Like every getter here, returns the stored string unchanged, or null when its setter was
         * never called.
         */
        public String getChain_traffic_line() {
            return chain_traffic_line;
        }
    }
}
