/*
 * One role report, where type selects the event and the other fields describe the role at that
 * moment. Unlike SDKpayBean, the levels, power, vip level and last login time are int. An unset
 * int reads as 0 rather than null, so a reader cannot tell a value that was never given from a
 * real zero.
 */
package com.el.sdk.bean;

/**
 * Role data reported by the game. type: 1 create role, 2 enter game, 3 level up.
 */
public class SdkRoleBean {
    /**
     * Stored as given: a value outside 1 to 3 is not rejected here.
     */
    private int type;
    private String role_id;
    private int role_level;
    private String server_id;
    private String role_name;
    private String sname;
    private String party_name;
    private int power;
    /**
     * An int holds at most 2147483647, which is enough for epoch seconds but not for epoch
     * milliseconds, so the value must be in a unit that fits.
     */
    private int last_login_time;
    private int vip_level;
    /**
     * Only getters exist for these two fields, so on an instance filled through the setters shown
     * they stay 0 and null.
     */
    private int professionId;
    private String profession;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public int getRole_level() {
        return role_level;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getParty_name() {
        return party_name;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(int last_login_time) {
        this.last_login_time = last_login_time;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getProfessionId() {
        return professionId;
    }

    public String getProfession() {
        return profession;
    }
}
