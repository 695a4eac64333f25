/*
 * Method-less interface; SDKListenerManager merely holds one set by the game.
 */
package com.landeza.integrate.callback;

public interface GameMallCallBack {
}
