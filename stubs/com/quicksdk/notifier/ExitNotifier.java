// Stand-in for the QuickSDK channel SDK's ExitNotifier (outside code, not served here).
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
