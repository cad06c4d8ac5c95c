// Stands in for the QuickSDK LogoutNotifier callback interface.
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}
