/*
 * Builds JSONObjects whose keys are limited to a fixed list chosen by a factory method. setValue
 * stores a pair only when its key is on that list, logs an error otherwise, and returns the
 * builder for chaining. getLoginJson hands out an empty builder for the nine login keys. The two
 * device methods fill the five device fields from a new DeviceInfo and return the finished object.
 */
package com.landeza.integrate.util;

import android.util.Log;

import com.landeza.integrate.helper.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Private, so instances come only from the factory methods, which fix the allowed keys and the
     * name used in log messages.
     */
    private JsonUtil(String[] typeArray,String jsonName){
        this.typeArray=typeArray;
        this.jsonName=jsonName;
        object=new JSONObject();
    }
    private String[] typeArray;
    private String jsonName;
    private JSONObject object;

    public static final String TOKEN="token";
    public static final String ADVCHANNEL="advChannel";
    public static final String CHANNELNAME="channelName";
    public static final String USERID="userId";
    public static final String APPID="appId";
    private static final String MODEL="model";
    private static final String OPERATOROS="operatorOs";
    private static final String DEVICENO="deviceNo";
    private static final String LOCALMAC="localMac";
    private static final String ANDROIDID="androidId";
    public static final String SDKVERSION="sdkVersion";
    public static final String EXINFO="exInfo";
    public static final String DEVICEINFO="deviceInfo";
    public static final String THIRDAPPID="thirdAppId";
    /**
     * A key outside the list is logged and skipped rather than thrown. A JSONException from put is
     * printed and the builder is still returned, so chains keep going. For example,
     * setValue("model", x) on a login builder leaves the object unchanged.
     */
    public JsonUtil setValue(String type,Object value){
        try {
            if(isEnable(type)){
                object.put(type,value);
            }else {
                Log.e("INTEGRATESDK","the type { "+type+" } is not support in { "+jsonName+" } json !");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
    /**
     * A linear scan that calls equals on the list entry, so a null type gives false instead of
     * throwing.
     */
    private boolean isEnable(String type){
        for (String enableType:typeArray){
           if (enableType.equals(type)){
               return true;
           }
        }
        return false;
    }

    public static JsonUtil getLoginJson(){
        String[] array={
                ADVCHANNEL,CHANNELNAME,USERID,TOKEN,APPID,SDKVERSION,EXINFO,DEVICEINFO,THIRDAPPID
        };
        return new JsonUtil(array,"getLoginJson");
    }

    public static JSONObject getDeviceSimpleJson(){
        String[] array={
               MODEL,OPERATOROS,DEVICENO,LOCALMAC,ANDROIDID
        };
        JsonUtil self = new JsonUtil(array,"getDeviceSimpleJson");
        DeviceInfo info = new DeviceInfo();
        self.setValue(MODEL,info.getModel())
                .setValue(OPERATOROS,info.getOperatorOs())
                .setValue(DEVICENO,info.getDeviceNo())
                .setValue(LOCALMAC,info.getLocalMac())
                .setValue(ANDROIDID,info.getAndroidId());
        return self.getJsonObject();
    }
    /**
     * Fills the same five fields as getDeviceSimpleJson and logs under that same name.
     */
    public static JSONObject getDeviceDetailJson(){
        String[] array={
                MODEL,OPERATOROS,DEVICENO,LOCALMAC,ANDROIDID
        };
        JsonUtil self = new JsonUtil(array,"getDeviceSimpleJson");
        DeviceInfo info = new DeviceInfo();
        self.setValue(MODEL,info.getModel())
                .setValue(OPERATOROS,info.getOperatorOs())
                .setValue(DEVICENO,info.getDeviceNo())
                .setValue(LOCALMAC,info.getLocalMac())
                .setValue(ANDROIDID,info.getAndroidId());
        return self.getJsonObject();
    }

    private JSONObject getJsonObject() {
        return object;
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
