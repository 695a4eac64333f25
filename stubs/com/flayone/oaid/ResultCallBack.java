// Stand-in for the OAID library's callback (outside code, a device ad identifier, not served here).
package com.flayone.oaid;

public interface ResultCallBack {
    void onResult(String result);
}
