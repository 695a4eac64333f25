/*
 * Runtime permission requests for an Activity, answered through one static PermissCallback.
 * requestPermission calls onSuccess at once when the list is empty or fully granted. Otherwise it
 * keeps the callback and asks Android for only the missing permissions under request code 111. The
 * host must then forward its permission result to onRequestPermissionsResult, which reports
 * success only if each permission was granted. Because the callback is static, a second pending
 * request replaces the first one's callback.
 */
package com.landeza.integrate.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.landeza.integrate.callback.PermissCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    private Activity mActivity;
    /**
     * Shared across all instances and calls, it holds the callback of the latest request that
     * needed a dialog.
     */
    private static PermissCallback mCallBack;
    private static final int REQUEST_CODE = 111;

    public PermissionHelper(Activity activity){
        this.mActivity = activity;
    }

    /**
     * 申请权限
     */
    public static void requestPermission(Activity activity, PermissCallback callback, String[] permissionList){
        if(permissionList == null || permissionList.length <= 0){
            callBack(callback);
            return ;
        }
        if(hasPermissions(activity, permissionList)){
            callBack(callback);
        }else{
            mCallBack = callback;
            applyPermissions(activity, permissionList);
        }
    }


    /**
     * 检查是否有权限
     */
    public static boolean hasPermissions(Activity activity, String[] perms){
        // Below Android 6.0 permissions are granted at install time, so everything counts as held.
        // An empty array also gives true.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        // 检查当前activity是否已添加权限
        for(String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }


    /**
     * 申请权限
     */
    public static void applyPermissions(Activity activity, String[] perms){
        // Only ungranted permissions are requested, so the results array may be shorter than the
        // list given to requestPermission. When none is missing, no request is made and no result
        // will arrive.
        List<String> permissions = new ArrayList<>(perms.length);
        for (String permission : perms) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }
        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * results 返回结果 0 同意 -1 拒绝
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Other request codes, and a request made with no callback, are ignored. A single denial
        // fails the whole batch, and so does an empty results array, which Android delivers when
        // the request is interrupted.
        if (requestCode == REQUEST_CODE && mCallBack != null) {
            if (results.length == 0) {
                mCallBack.onFail();
                return ;
            }
            for(int i = 0; i < results.length ; i++){
                if(results[i] != PackageManager.PERMISSION_GRANTED){
                    mCallBack.onFail();
                    return ;
                }
            }
            mCallBack.onSuccess();
        }
    }

    /**
     * A null callback is allowed and is simply skipped.
     */
    private static void callBack(PermissCallback callback){
        if(callback != null){
            callback.onSuccess();
        }
    }
}
