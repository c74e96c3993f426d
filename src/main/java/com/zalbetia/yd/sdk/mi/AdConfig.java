/*
 * Loads app and ad identifiers from the asset idline.json into public static fields on the first
 * successful call, and later calls skip the read. The fields are null until initConfig has run
 * with a Context, so callers must invoke it before reading them.
 */
package com.zalbetia.yd.sdk.mi;

import android.content.Context;

import com.zalbetia.yd.sdk.mi.utils.IOUtils;
import com.zalbetia.yd.sdk.mi.utils.LogUtils;

import org.json.JSONObject;

public class AdConfig {
    public static String    channelId;
    public static String    appKey;
    public static String    um_id;
    public static String    appId;
    public static String    gameId;

    public static String    miSplashId;
    public static String    miAdAppId;
    public static String    miBannerId;
    public static String    miNativeBannerId;
    public static String    miNativeInterstitialId;
    public static String    miInterstitialId;
    public static String    miRewardVideoId;
    public static String    miFullScreenId;


    /**
     * Stays false until every key has been read, so a failed read is retried on the next call.
     */
    private static boolean isRead = false;

    public static void initConfig(Context context) {
        try {

            if (!isRead) {
                //读取本地配置
                String value = IOUtils.convertStreamToString(context
                        .getAssets().open("idline.json"));

                // getString throws JSONException on a missing key; fields assigned before that key
                // keep their new values and the rest keep their old ones.
                JSONObject rootJson = new JSONObject(value);
                gameId = rootJson.getString("gameId");
                channelId = rootJson.getString("channelId");
                um_id = rootJson.getString("um_id");
                appId = rootJson.getString("appId");
                appKey = rootJson.getString("appKey");
                miSplashId = rootJson.getString("miSplashId");
                miAdAppId = rootJson.getString("miAdAppId");
                miBannerId = rootJson.getString("miBannerId");
                miNativeBannerId = rootJson.getString("miNativeBannerId");
                miNativeInterstitialId = rootJson.getString("miNativeInterstitialId");
                miInterstitialId = rootJson.getString("miInterstitialId");
                miFullScreenId = rootJson.getString("miFullScreenId");
                miRewardVideoId = rootJson.getString("miRewardVideoId");
                // Inside the !isRead branch this always flips false to true.
                isRead = !isRead;
            }

            // Logged on every call that throws nothing, including calls that skip the read.
            LogUtils.d("本地配置初始化完成...");

        } catch (Exception e) {
            // A missing asset, malformed JSON or missing key all land here.
            isRead = false;
            e.printStackTrace();
        }
    }
}
