// Stands in for the own-account SDK's HTTP callback; a timeout ends up as a failure with no content.
package com.evsano.net;

import java.net.SocketTimeoutException;

public class ResponseCallback {

	public void onSuccess(int status, String body) {
	}

	public void onFailure(Throwable error, String content) {
	}

	public void onTimeout() {
		onFailure(new SocketTimeoutException("timeout"), null);
	}
}
