/*
 * Callback that runs once the player has chosen to leave the game.
 */
package com.zalbetia.yd.sdk.api;

public interface ExitListner {
    //退出游戏
    void onExit();
}
