package com.el.sdk.bean;

/**
 * Logged-in user handed to the game: uid, uname and token from the SDK server, cuid and cuname
 * from the channel.
 */
public class CpuserDao {
    private String uid;
    private String uname;
    private String token;
    private String cuid;
    private String cuname;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setCuname(String cuname) {
        this.cuname = cuname;
    }
}
