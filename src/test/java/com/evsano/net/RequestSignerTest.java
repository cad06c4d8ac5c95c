/*
 * Checks request signing by recomputing the signature from the form body. Every pair except sign
 * is URL-decoded and written as key=value&. The pairs are sorted as whole strings, joined,
 * followed by the app key, and hashed with MD5 into lowercase hex.
 */
package com.evsano.net;

import static org.junit.Assert.assertEquals;

import com.evsano.middleware.RequestSigner;
import com.evsano.utils.RoleInfo;
import com.meldelia.wuhujiang.AppTestBase;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RequestSignerTest extends AppTestBase {

	private static void assertSigned(RequestParams params, String appKey) throws Exception {
		List<String> pairs = new ArrayList<>();
		String sign = null;
		for (String kv : params.toFormBody().split("&")) {
			// Splitting only at the first = keeps any = that appears inside a value.
			String[] p = kv.split("=", 2);
			String k = URLDecoder.decode(p[0], "UTF-8"), v = URLDecoder.decode(p[1], "UTF-8");
			if (k.equals("sign")) {
				sign = v;
			} else {
				pairs.add(k + "=" + v + "&");
			}
		}
		Collections.sort(pairs);
		// Pairs b=2& and a=1& with the key key9 hash the string a=1&b=2&key9.
		byte[] md5 = MessageDigest.getInstance("MD5").digest((String.join("", pairs) + appKey).getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : md5) {
			hex.append(String.format("%02x", b & 0xff));
		}
		assertEquals(hex.toString(), sign);
	}

	@Test
	public void paramsAreSignedWithSortedPairsAndAppKey() throws Exception {
		RequestSigner.setCredentials("a9", "key9");
		RoleInfo role = new RoleInfo();
		role.setUserType("9");
		role.setUserId("pkg_o1_OWNSDK");
		RequestParams user = RequestSigner.buildUserParams(role);
		// Five pairs for the user params and seven for the login params, each count including
		// sign.
		assertEquals(5, user.toFormBody().split("&").length);
		assertSigned(user, "key9");
		RequestParams login = RequestSigner.buildLoginParams("acc", "pw", "9", "pkg_o1_OWNSDK");
		assertEquals(7, login.toFormBody().split("&").length);
		assertSigned(login, "key9");
	}
}
