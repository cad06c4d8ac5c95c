package com.el.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meldelia.wuhujiang.AppTestBase;
import com.meldelia.wuhujiang.SDKInterface;

import org.json.JSONObject;
import org.junit.Test;

public class ChannelSdkTest extends AppTestBase {

	@Test
	public void luaLoginReceivesChannelUser() throws Exception {
		startMain();
		SDKInterface.gotoSDKLogIn(7);
		JSONObject answer = new JSONObject(lua(7));
		assertEquals("9", answer.getString("sdktype"));
		assertTrue(answer.getString("openid").startsWith("u_qs"));
		assertTrue(answer.getString("token").startsWith("srv_"));
	}
}
