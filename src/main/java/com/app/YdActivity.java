/*
 * Bridges a Unity game to an ad SDK: callJava maps a command string to banner, interstitial,
 * rewarded video, full-screen video or vibration handlers, and the ad handlers call AdApi with a
 * listener. Three public flags are set and cleared from those listener callbacks and refuse
 * duplicate requests. The video flag also blocks banners and interstitials while a video plays. A
 * rewarded completion or a full-screen finish is sent back to Unity's AdManager object through
 * UnitySendMessage on the UI thread, and resume and pause are forwarded to AdApi.
 */
package com.app;

import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Window;

import com.zalbetia.yd.sdk.api.AccountApi;
import com.zalbetia.yd.sdk.api.AdApi;
import com.zalbetia.yd.sdk.api.BannerLister;
import com.zalbetia.yd.sdk.api.FullScreenLister;
import com.zalbetia.yd.sdk.api.InterstitialLister;
import com.zalbetia.yd.sdk.api.RewardLister;
import com.zalbetia.yd.sdk.mi.utils.TToast;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class YdActivity extends UnityPlayerActivity {

    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before a content view exists, and super.onCreate is
        // where UnityPlayerActivity installs its view, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        AdApi.init(this);

        AccountApi.init(this);
    }

    /**
     * Matches str exactly and case-sensitively against six command names and passes str_param on
     * as an ad id or, for vibration, a duration; HideBanner ignores str_param, an unknown command
     * does nothing, and a null str throws NullPointerException.
     */
    public void callJava(String str,String str_param)
    {
        if(str.equals("ShowBanner"))    //显示横幅广告
        {
            showBannerAd(str_param);    
        }
        else if(str.equals("ShowRewarVideoAd"))    //显示视频广告
        {
            showRewardAd(str_param);
        }
        else if(str.equals("ShowInsert"))    //显示插屏广告
        {
            showInsertAd(str_param);
        }
        else if(str.equals("ShowFullScreen"))   //显示全屏广告
        {
            showFullScreenAd(str_param);

        }
        else if(str.equals("HideBanner"))   //隐藏横幅广告
        {
            hideBannerAd();
        }
        else if(str.equals("iphoneVibrate"))   //手机震动
        {
            iphoneVibrate(str_param);
        }

    }

    //手机震动功能实现
    public void iphoneVibrate(String longs){
        Log.i("ydgame", "手机震动接口：" + longs);
        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // longs must be a decimal count of milliseconds: "200" vibrates for 200 ms, while a
        // non-numeric string makes Long.parseLong throw NumberFormatException back to the caller.
        vib.vibrate(Long.parseLong(longs));
    }


    //显示横幅广告
    public boolean m_bShowBannerAd = false;
    /**
     * Refuses while a banner is up or a video is playing; m_bShowBannerAd turns true in showBanner
     * and false in closeBanner, so it tracks what the SDK reports rather than what was requested.
     */
    public void showBannerAd(String id)
    {
        if(m_bShowBannerAd)
        {
            Log.i("ydgame", "已显示banner广告，不重复显示！");
            return;
        }
        if(m_bShowVideoAd)
        {
            Log.i("ydgame", "播放视频过程中，不显示Banner！");
            return;
        }
        Log.i("ydgame", "显示banner广告！");
        AdApi.showBanner(this, new BannerLister() {
            @Override
            public void showBanner() {
                Log.i("ydgame", "showBanner");
                m_bShowBannerAd = true;
            }

            @Override
            public void closeBanner() {
                Log.i("ydgame", "closeBanner");
                m_bShowBannerAd = false;
            }
        },id);
    }

    //隐藏横幅广告
    public void hideBannerAd()
    {
        Log.i("ydgame", "隐藏banner广告！");
        // Does not touch m_bShowBannerAd; that flag is reset only through the listener's
        // closeBanner callback.
        AdApi.hideBanner(this);
    }


    //显示插屏广告
    public boolean m_bShowInsertAd = false;
    /**
     * Same guard pattern as the banner: m_bShowInsertAd is raised in showInterstitial and lowered
     * in closeInterstitial, and an active video also suppresses the request.
     */
    public void showInsertAd(String id)
    {
        if(m_bShowInsertAd)
        {
            Log.i("ydgame", "已显示插屏广告，不重复显示！");
            return;
        }
        if(m_bShowVideoAd)
        {
            Log.i("ydgame", "播放视频过程中，不显示插屏！");
            return;
        }
        Log.i("ydgame", "显示插屏广告！");
        AdApi.showInterstitialAd(this, new InterstitialLister() {
            @Override
            public void showInterstitial() {
                Log.i("ydgame", "showInterstitial");

                m_bShowInsertAd = true;
            }

            @Override
            public void closeInterstitial() {
                Log.i("ydgame", "closeInterstitial");
                m_bShowInsertAd = false;
            }
        },id);
    }

    //显示激励视频
    public boolean m_bShowVideoAd = false;
    /**
     * m_bShowVideoAd goes true in onRewardShow and is cleared on completion, close, load error or
     * failure. It also guards full-screen ads, so only one video runs at a time.
     */
    public void showRewardAd(String id)
    {
        if(m_bShowVideoAd)
        {
            Log.i("ydgame", "已显示视频广告，不重复显示！");
            return;
        }
        Log.i("ydgame", "显示激励视频广告！");
        AdApi.showRewardAd(this, new RewardLister() {
            @Override
            public void onRewardLoadError() {
                Log.i("ydgame", "视频加载异常！");
                m_bShowVideoAd = false;
                // Load error and failure both reset the flag and show the same toast, and neither
                // they nor a plain close call handShowRewardResult, so Unity hears only about
                // completed views.
                TToast.show(YdActivity.this,"激励视频广告播放失败!");
            }

            @Override
            public void onRewardComplete() {    //观看完毕的回调
                Log.i("ydgame", "观看广告完成！");
                handShowRewardResult("1");    //观看成功，需要给玩家发放奖励
                m_bShowVideoAd = false;
            }

            @Override
            public void OnRewardClose() {
                Log.i("ydgame", "关闭广告！");
                m_bShowVideoAd = false;
            }

            @Override
            public void OnRewardFail() {
                Log.i("ydgame", "观看广告失败！");
                m_bShowVideoAd = false;
                TToast.show(YdActivity.this,"激励视频广告播放失败!");
            }

            @Override
            public void onRewardShow() {
                m_bShowVideoAd = true;
            }

            // Click and skip events are ignored; a skip leaves m_bShowVideoAd as it is, so the
            // flag waits for a later close, complete or failure callback.
            @Override
            public void onRewardClick() {

            }

            @Override
            public void onSkippedVideo() {

            }

        },id);
    }

    //显示激励视频结果
    public void handShowRewardResult(String val)
    {
        // The anonymous Runnable's init stores val in mResult and returns itself, so the value is
        // captured before posting to the UI thread; run then calls UnitySendMessage("AdManager",
        // "HandleShowReawrdResult", mResult), for example with "1" after a completed video.
        runOnUiThread(new Runnable() {
            private String mResult;
            Runnable init(String val)
            {
                mResult = val;
                return this;
            }
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage("AdManager", "HandleShowReawrdResult", mResult);
            }
        }.init(val));
    }

    public void showFullScreenAd(String id)
    {
        // Shares m_bShowVideoAd with rewarded video, so a running video of either kind blocks the
        // other kind.
        if(m_bShowVideoAd)
        {
            Log.i("ydgame", "已显示视频广告，不重复显示！");
            return;
        }
        Log.i("ydgame", "显示全屏广告！");
        AdApi.showFullVideo(this, new FullScreenLister() {
            @Override
            public void OnFullScreenLoadError() {
                Log.i("ydgame", "全屏视频加载失败！");
                m_bShowVideoAd = false;
            }

            @Override
            public void OnFullScreenShow() {
                Log.i("ydgame", "显示全屏视频！");
                m_bShowVideoAd = true;
            }

            @Override
            public void OnFullScreenClose() {    //观看完毕的回调
                Log.i("ydgame", "观看全屏视频广告完成！");

                // Close and failure both call HandleFullScreenFinish, so Unity gets the same
                // notice whether or not the video played, while a load error sends none.
                HandleFullScreenFinish();
                m_bShowVideoAd = false;
            }

            @Override
            public void OnFullScreenFail() {
                Log.i("ydgame", "播放全屏视频失败！");

                HandleFullScreenFinish();
                m_bShowVideoAd = false;
            }

        },id);
    }

    public void HandleFullScreenFinish()
    {
        // Posts a call to AdManager's HandleFullScreenFinish in Unity onto the UI thread; the
        // message carries no outcome, so success and failure look identical to the game.
        runOnUiThread(new Runnable() {
            private String mResult;
            Runnable init(String val)
            {
                mResult = val;
                return this;
            }
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage("AdManager", "HandleFullScreenFinish", "");
            }
        }.init(""));
    }


    @Override
    public void onResume() {
        super.onResume();

        // Forwards resume to AdApi after the activity itself has resumed; onPause likewise
        // forwards after super.onPause.
        AdApi.onResume(this);
    }

    @Override
    public void onPause() {

        super.onPause();
        AdApi.onPause(this);
    }
}
