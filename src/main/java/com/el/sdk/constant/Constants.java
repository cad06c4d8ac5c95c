package com.el.sdk.constant;

/**
 * SDK server bases and request paths. The bases come from the system properties el.sdk.base and
 * el.sdk.debugBase.
 */
public class Constants {
	public static String BASE_URL = System.getProperty("el.sdk.base", "");
	public static String BASE_DEBUG_URL = System.getProperty("el.sdk.debugBase", "");
	public static final String SDK_INIT = "/sdk/init";
	public static final String SDK_CHANNELLOGIN = "/sdk/channel_login";
	public static final String SDK_RELE = "/sdk/role";
	public static final String SDK_PAY = "/sdk/pay";
}
