/*
 * Builds a signed form from the role data, the user id and config values, and posts it to the
 * platform without waiting. The reply or failure is only logged, so the game never learns whether
 * the report arrived.
 */
package com.landeza.integrate.helper;

import android.app.Activity;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.network.HttpConnectionUtil;
import com.landeza.integrate.userApi.UserManager;
import com.landeza.integrate.util.CryptogramUtil;
import com.landeza.integrate.util.DateUtil;
import com.landeza.integrate.util.LogUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports the game's role to the platform.
 */
public class UploadServer {

    public static void enterGame(Activity context, SubmitExtraDataParams data) {
        SDKConfigData config = SDKZY.getInstance().getSDKParams();
        String appKey = config.getValue("logKey");
        String advChannel = config.getValue("advChannel");
        // Taken from UserManager at call time; if it is still null, the signed text begins with
        // the letters null.
        String userId = UserManager.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("advChannel", advChannel);
        params.put("userId", userId);
        params.put("serverId", data.getServerId());
        params.put("serverName", data.getServerName());
        params.put("roleId", data.getRoleId());
        params.put("roleName", data.getRoleName());
        params.put("roleLevel", data.getRoleLevel());
        params.put("vipLevel", data.getRoleVIPLevel());
        params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // The signed text is userId, serverId, roleId, advChannel and appKey run together, so user
        // u1, server s2 and role r3 give u1s2r3 followed by the config values.
        params.put("sign", CryptogramUtil.encryptMD5(userId + data.getServerId() + data.getRoleId() + advChannel + appKey));
        // As in the pay-way call, logUrl gets api/enterGame appended directly, without a slash.
        HttpConnectionUtil.asyncConnect(config.getValue("logUrl") + "api/enterGame", params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String responseMsg, Object bindData) {
                LogUtil.d("enterGame " + responseMsg);
            }

            @Override
            public void onFault() {
                LogUtil.e("enterGame failed");
            }
        });
    }
}
