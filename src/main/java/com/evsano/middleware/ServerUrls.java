/*
 * Shared URL strings that EvsaNoHelper.init overwrites. The initial bindCheckUrl and registerUrl
 * are computed from the empty baseUrl when the class loads.
 */
package com.evsano.middleware;

public final class ServerUrls {

    public static String baseUrl = "";
    public static String channelUrl = "/static/account/{appid}/channel.json";
    public static String bindCheckUrl = baseUrl + "/service/user/bind_check";
    public static String registerUrl = baseUrl + "/service/user/register";
}
