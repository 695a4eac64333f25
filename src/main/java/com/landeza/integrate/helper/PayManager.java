/*
 * Posts an order's id, product and money, with config values and a signature, to the platform,
 * then turns the asynchronous reply into a Message for the caller's Handler, so the result is
 * handled on that handler's thread whatever thread the reply came on. The singleton holds no
 * state; each call reads the config afresh from SDKZY.
 */
package com.landeza.integrate.helper;

import android.os.Handler;
import android.os.Message;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.network.HttpConnectionUtil;
import com.landeza.integrate.util.CryptogramUtil;
import com.landeza.integrate.util.DateUtil;
import com.landeza.integrate.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the platform how an order is to be paid.
 */
public class PayManager {
    private static PayManager instance;

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Sends handler what 0 with arg1 1 and the reply as obj when the platform answers code 200,
     * what 1 (channel pay) for another answer and what 2 when the platform cannot be reached.
     */
    public void getPayWays(final Handler handler, PayParams param) {
        SDKConfigData config = SDKZY.getInstance().getSDKParams();
        String appKey = config.getValue("logKey");
        String advChannel = config.getValue("advChannel");
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("advChannel", advChannel);
        params.put("orderId", param.getOrderId());
        params.put("productId", param.getProductId());
        params.put("money", param.getMoney());
        params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // The signed text is orderId, productId, money, advChannel and appKey joined with nothing
        // between; order A1, product p6 and money 6 give A1p66 followed by the two config values.
        params.put("sign", CryptogramUtil.encryptMD5(param.getOrderId() + param.getProductId() + param.getMoney() + advChannel + appKey));
        // logUrl is joined to api/payWay without adding a slash, so the configured value needs its
        // own trailing slash.
        HttpConnectionUtil.asyncConnect(config.getValue("logUrl") + "api/payWay", params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String responseMsg, Object bindData) {
                LogUtil.d("payWay " + responseMsg);
                // Starts as what 1, so an unparsable reply, one lacking code, or any code but 200
                // all fall back to channel pay.
                Message msg = Message.obtain(handler, 1);
                try {
                    JSONObject jsonObj = new JSONObject(responseMsg);
                    if (jsonObj.getInt("code") == 200) {
                        msg = Message.obtain(handler, 0, 1, 0, jsonObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                msg.sendToTarget();
            }

            @Override
            public void onFault() {
                Message.obtain(handler, 2).sendToTarget();
            }
        });
    }
}
