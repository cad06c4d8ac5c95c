package com.el.sdk.bean;

/**
 * Reply of the SDK init request, filled by Gson.
 */
public class SDKInitDao {
    private int status;
    private String msg;
    private String app_key;
}
