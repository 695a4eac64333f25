// Stand-in for the QuickSDK channel SDK's InitNotifier (outside code, not served here).
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
