/*
 * Builds a form body from a TreeMap, so the keys go out in sorted order: for example, {b=2, a=1}
 * is sent as a=1&b=2. The request uses 10-second connect and read timeouts, reads the whole reply
 * as UTF-8 text and disconnects at the end, whether it succeeded or not. Any exception is logged
 * through LogUtils and becomes a null return, so callers test for null rather than catching.
 */
package com.el.sdk.utils;

import android.content.Context;

import com.el.sdk.constant.Constants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Form posts to the SDK server. Blocking: call it off the main thread.
 */
public class NetworkUtil {

    /**
     * Posts the map as application/x-www-form-urlencoded (UTF-8) to Constants.BASE_URL + path and
     * returns the response body, or null when the request fails (including a non-2xx status).
     */
    public static String doPost(String path, TreeMap<String, Object> map, Context context) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            // Each value goes through String.valueOf, so a null value is sent as the text null.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // URLEncoder turns a space into +, so "a b" is sent as a+b, and & or = inside a
                // value cannot split the pairs.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            byte[] data = body.toString().getBytes("UTF-8");
            conn = (HttpURLConnection) new URL(Constants.BASE_URL + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            try {
                out.write(data);
            } finally {
                out.close();
            }
            // getInputStream throws when the status is an error, and that is how a non-2xx reply
            // reaches the catch and turns into null.
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                // Bytes are collected in 4096-byte chunks until read returns -1 and decoded only
                // once at the end, so a multi-byte UTF-8 character split across two chunks still
                // decodes correctly.
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    result.write(buffer, 0, len);
                }
                return result.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.log("doPost " + path + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
