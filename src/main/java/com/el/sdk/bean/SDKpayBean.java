/*
 * One payment order, held as plain fields that callers fill through setters and read back through
 * getters. Nothing here checks or converts a value, so a caller gets back exactly the text that
 * was set, or null if it was never set. SDKWEBPayView reads getMoney to show the amount on its pay
 * dialog.
 */
package com.el.sdk.bean;

/**
 * Order filled by the game for a payment. All values are kept as text.
 */
public class SDKpayBean {
    private String server_id;
    private String sname;
    private String role_id;
    private String role_name;
    /**
     * Levels are text here, while SdkRoleBean holds role_level and vip_level as int, so moving a
     * value between the two beans needs a conversion by the caller.
     */
    private String role_level;
    private String vip_level;
    /**
     * Shown unchanged in the pay_show_monery text of SDKWEBPayView. Nothing parses it, so "6" and
     * "6.00" both appear exactly as they were given.
     */
    private String money;
    private String product_id;
    private String product_name;
    private String product_dest;
    /**
     * A count kept as text; nothing here checks that it holds a number.
     */
    private String product_num;
    /**
     * Order number set by the caller; this class neither makes nor checks it, so keeping it unique
     * is up to whoever sets it.
     */
    private String cp_order_no;
    private String cp_ext;

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_dest() {
        return product_dest;
    }

    public void setProduct_dest(String product_dest) {
        this.product_dest = product_dest;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getCp_order_no() {
        return cp_order_no;
    }

    public void setCp_order_no(String cp_order_no) {
        this.cp_order_no = cp_order_no;
    }

    /**
     * No caller sets it, so it is null unless a setter is added.
     */
    public String getCp_ext() {
        return cp_ext;
    }
}
