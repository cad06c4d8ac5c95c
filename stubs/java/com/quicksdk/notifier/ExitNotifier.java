// Stands in for the QuickSDK ExitNotifier callback interface.
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}
