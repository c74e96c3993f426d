package com.zalbetia.yd.sdk.mi.utils;

import android.util.Log;

public class LogUtils {


    private static final String TAG="ydgame";

    /**
     * Logs under the fixed tag shared by all single-tag helpers here.
     */
    public static void d(String msg)
    {
        d(TAG,msg);
    }

    public static void msg(String provider,String msg)
    {
        // Example: provider "x", msg "y" logs "provider:x;y".
        d(TAG,"provider:"+provider+";"+msg);
    }

    /**
     * Every helper funnels into this debug-level call.
     */
    public static void d(String tag,String msg)
    {
            Log.d(tag, msg);
    }
}
