/*
 * Method-less interface; SDKListenerManager just keeps whichever instance was set.
 */
package com.landeza.integrate.callback;

public interface GameMallOpenCallBack {
}
