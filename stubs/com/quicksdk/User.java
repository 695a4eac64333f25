// Stand-in for the QuickSDK channel SDK's account calls (outside code, a sign-in service, not
// served here): every login signs in a new account with a fresh uid and token.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        UserInfo user = new UserInfo("qk" + UUID.randomUUID().toString().substring(0, 8), UUID.randomUUID().toString());
        Log.d(Sdk.TAG, "login uid=" + user.getUID());
        QuickSDK.getInstance().loginNotifier.onSuccess(user);
    }

    public void logout(Activity activity) {
        Log.d(Sdk.TAG, "logout");
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.d(Sdk.TAG, "setGameRoleInfo isCreate=" + isCreate + " " + role);
    }
}
