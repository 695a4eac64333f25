// Stand-in for the QuickSDK channel SDK's LogoutNotifier (outside code, not served here).
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
