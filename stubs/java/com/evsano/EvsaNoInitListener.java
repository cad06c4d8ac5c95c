// Stands in for the own-account SDK core's init callback.
package com.evsano;

public interface EvsaNoInitListener {
	void onFinish(int code, String msg);
}
