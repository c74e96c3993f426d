/*
 * Shows a Xiaomi banner ad inside its own transparent application window, anchored bottom-center
 * over the activity. init replaces that container window, creates the banner loader with the
 * configured id, and starts a load. loadBanner empties the container and requests a banner that
 * renders into it. The load callback keeps the first returned ad in mBannerAd. showBanner displays
 * that ad and passes its show and dismiss events to the BannerLister. destroyBanner releases the
 * ad and loads the next one.
 */
package com.zalbetia.yd.sdk.mi.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalbetia.yd.sdk.api.BannerLister;
import com.zalbetia.yd.sdk.mi.AdConfig;
import com.zalbetia.yd.sdk.mi.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class MiBanner {
    private static MiBanner miBanner = new MiBanner();
    private Activity mActivity;
    /**
     * The application context is used for the container view and the banner loader. The activity
     * itself is given only to the ad config.
     */
    private Context context;
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    private FrameLayout frameLayout;

    public static MiBanner getInstance() {
        return miBanner;
    }


    /**
     * 初始化banner广告
     */
    public void init(Activity activity) {
        mActivity = activity;
        context = activity.getApplicationContext();
        // A container window from an earlier init is taken off before this activity gets its own.
        if (frameLayout != null && frameLayout.getParent() != null) {
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).removeView(frameLayout);
        }
        // A new container is built on each init, after the old one has been taken out of its
        // window.
        frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        frameLayout.setBackgroundColor(Color.TRANSPARENT);
        frameLayout.setLayoutParams(params);


        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // 类型
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // 设置图片格式，效果为背景透明
        lp.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_FOCUSABLE keeps key focus with the activity. FLAG_NOT_TOUCH_MODAL lets touches
        // outside the wrap-content window pass through to the activity underneath.
        lp.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // The container window is added on each init and stays attached until the next init.
        // loadBanner only clears its children.
        windowManager.addView(frameLayout, lp);

        // onCreate is called before the first load. Each init replaces the loader with a new one.
        mAdBanner = new MMAdBanner(context, AdConfig.miBannerId);
        mAdBanner.onCreate();
        loadBanner();
    }

    public void loadBanner() {
        // This guard makes a call before init a logged no-op, and no callback fires.
        if (frameLayout == null || mActivity == null) {
            LogUtils.d("请先初始化banner广告");
            return;
        }
        // 关闭上次广告
        frameLayout.removeAllViews();

        // 对要请求的广告做配置，指定宽、高和容器
        MMAdConfig build = new MMAdConfig();
        // The sizes are fixed and passed to the SDK unchanged. Setting the container makes the SDK
        // render into frameLayout inside the overlay window.
        build.supportDeeplink = true;
        build.imageWidth = 640;
        build.imageHeight = 320;
        build.viewWidth = 600;
        build.viewHeight = 90;
        build.setBannerContainer(frameLayout);
        build.setBannerActivity(mActivity);
        //mAdBanner为banner类广告的对象
        mAdBanner.load(build, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                LogUtils.d("banner加载失败, error=" + mmAdError);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // Only the first ad in the list is kept. A null or empty list, or a load error,
                // leaves mBannerAd as it was, which is null after destroyBanner.
                if (null != list && list.size() > 0) {
                    LogUtils.d("banner加载成功");
                    mBannerAd = list.get(0);
                } else {
                    LogUtils.d("banner加载失败");
                }
            }
        });
    }

    /**
     * 展示banner
     */
    public void showBanner(BannerLister bannerLister, String sceneId) {
        // A missing ad or a null listener only logs. Unlike the interstitial classes, the listener
        // is given no failure callback.
        if (mBannerAd == null || bannerLister == null) {
            LogUtils.d("请先加载banner广告");
            return;
        }
        // mBannerAd is not cleared here. Only destroyBanner drops it and asks for a new one.
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdRenderFail(int code, String msg) {
                // A render failure is only logged, so the BannerLister hears nothing about it.
                LogUtils.d("banner渲染失败,msg:" + msg + ", code:" + code);
            }

            @Override
            public void onAdShow() {
                LogUtils.d("banner展示");
                bannerLister.showBanner();
            }

            @Override
            public void onAdClicked() {
                LogUtils.d("banner点击");
            }

            @Override
            public void onAdDismissed() {
                LogUtils.d("banner关闭");
                // Dismissal only tells the listener. It does not destroy the ad or reload.
                bannerLister.closeBanner();
            }
        });
    }

    public void destroyBanner() {
        // Does nothing when no ad has loaded yet. Otherwise the destroyed ad is dropped and the
        // next one loaded, so a later showBanner does not show it again.
        if (mBannerAd != null) {
            LogUtils.d("banner 销毁");
            if (frameLayout != null) {
                frameLayout.removeAllViews();
            }
            mBannerAd.destroy();
            mBannerAd = null;
            loadBanner();
        }
    }
}
