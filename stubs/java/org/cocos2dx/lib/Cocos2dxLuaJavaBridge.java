// Stands in for the Cocos2d-x Lua bridge: keeps what would be handed to Lua so tests can read it.
package org.cocos2dx.lib;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Cocos2dxLuaJavaBridge {

	public static final Map<Integer, String> results = new ConcurrentHashMap<Integer, String>();
	public static final Set<Integer> released = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());

	public static int callLuaFunctionWithString(int id, String value) {
		System.out.println("Lua " + id + " <- " + value);
		results.put(id, value);
		return 0;
	}

	public static int releaseLuaFunction(int id) {
		released.add(id);
		return 0;
	}
}
