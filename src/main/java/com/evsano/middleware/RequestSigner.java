/*
 * Builds parameter sets for the account server and signs each one. The same fields go into both
 * the RequestParams and a map; the map becomes sorted "key=value&" pairs with appKey appended, and
 * the MD5 hex of that string is sent as "sign". setCredentials must be called first, which
 * EvsaNoHelper.init does; otherwise appId and appKey stay empty.
 */
package com.evsano.middleware;

import com.evsano.net.RequestParams;
import com.evsano.utils.RoleInfo;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class RequestSigner {
    private static String appId = "";
    private static String appKey = "";

    public static RequestParams buildUserParams(RoleInfo roleInfo) {
        RequestParams params = new RequestParams();

        // The timestamp is in seconds, and the same value goes into both the signed map and the
        // sent parameters so the signature matches.
        long timestamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> signMap = new HashMap<String, String>();
        signMap.put("app_id", appId);
        signMap.put("user_type", roleInfo.getUserType());
        // link_id carries the role's user id.
        signMap.put("link_id", roleInfo.getUserId());
        signMap.put("timestamp", timestamp + "");

        params.put("app_id", appId);
        params.put("user_type", roleInfo.getUserType());
        params.put("link_id", roleInfo.getUserId());
        params.put("timestamp", timestamp + "");

        params.put("sign", signParams(signMap));

        return params;
    }

    public static RequestParams buildLoginParams(String username, String password, String userType, String linkId) {
        RequestParams params = new RequestParams();

        long timestamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> signMap = new HashMap<String, String>();
        signMap.put("app_id", appId);
        signMap.put("username", username);
        signMap.put("password", password);
        signMap.put("timestamp", timestamp + "");
        signMap.put("user_type", userType);
        signMap.put("link_id", linkId);

        params.put("app_id", appId);
        params.put("username", username);
        params.put("password", password);
        params.put("timestamp", timestamp + "");
        params.put("user_type", userType);
        params.put("link_id", linkId);

        params.put("sign", signParams(signMap));

        return params;
    }

    private static String md5Hex(String src)
    {
        char[] md5Str = new char[32];
        char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try
        {
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] strTemp = src.getBytes();

            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = 0;
            for (int i = 0; i < md.length; i++) {
                byte byte0 = md[i];
                // Each digest byte becomes two lowercase hex characters, high nibble first. For
                // example, byte -1 is promoted to 0xFFFFFFFF, shifts to 0x0FFFFFFF and masks to
                // 15, giving 'f'. The 16 MD5 bytes fill all 32 characters.
                md5Str[(j++)] = hexDigits[(byte0 >>> 4 & 0xF)];
                md5Str[(j++)] = hexDigits[(byte0 & 0xF)];
            }
            return new String(md5Str);
        }
        catch (Exception e) {
        }
        // Reached when MD5 is unavailable or src is null, since the NullPointerException is caught
        // above.
        return null;
    }

    // 参数按 key=value& 排序拼接，末尾追加 appKey 后取 MD5
    private static String signParams(HashMap<String, String> paramsMap)
    {
        if (paramsMap != null) {
            int paramsMapSize = paramsMap.size();
            String[] keyValuePairs = new String[paramsMapSize];
            int paramsItemIndex = 0;

            for (Map.Entry<String, String> item : paramsMap.entrySet()) {
                if (item != null) {
                    String key = item.getKey();
                    Object valueObject = item.getValue();
                    String value = "";
                    if (valueObject != null) {
                        value = valueObject.toString();
                    }
                    if (key != null) {
                        // A null value becomes empty; for example, a null link_id yields
                        // "link_id=&".
                        keyValuePairs[paramsItemIndex] = key + "=" + value + "&";

                        paramsItemIndex++;
                    }

                }

            }

            // Whole "key=value&" strings are sorted, so the order does not depend on HashMap
            // iteration.
            Arrays.sort(keyValuePairs);

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < paramsMapSize; i++) {
                sb.append(keyValuePairs[i]);
            }

            // Example: {app_id=7, timestamp=9} with appKey K hashes "app_id=7&timestamp=9&K", with
            // no separator before the key.
            return md5Hex(sb.toString() + appKey);
        }

        return null;
    }

    public static void setCredentials(String appId, String appKey) {
        RequestSigner.appId = appId;
        RequestSigner.appKey = appKey;
    }
}
