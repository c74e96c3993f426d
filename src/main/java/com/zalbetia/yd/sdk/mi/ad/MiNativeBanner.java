/*
 * Shows a Xiaomi mediation template ad as a banner in its own app window, pinned to the bottom
 * centre of the screen above the given Activity. init() inflates the layout, adds the overlay
 * window, creates the MMAdTemplate and calls loadAd(). The load callback stores the ad in
 * mmTemplateAd, and show() renders that ad into frameLayout and forwards its events to the two
 * listeners. The close button or destroy() releases the ad. Calls must run init(), then the load
 * must finish, then show() can run, since show() does nothing while no ad is stored.
 */
package com.zalbetia.yd.sdk.mi.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalbetia.yd.sdk.api.BannerLister;
import com.zalbetia.yd.sdk.mi.AdConfig;
import com.zalbetia.yd.sdk.mi.utils.IdentifierGetter;
import com.zalbetia.yd.sdk.mi.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * 小米自渲染Banner
 */
public class MiNativeBanner {

    /**
     * Eagerly created singleton. All state lives on this one instance, so a later init() with
     * another Activity replaces mActivity and keeps the overlay while its window is still there.
     */
    private static MiNativeBanner miNativeBanner = new MiNativeBanner();
    /**
     * Root view handed to WindowManager. Ad callbacks toggle its visibility, and init() rebuilds
     * it when it has no parent.
     */
    private FrameLayout container;
    private Activity mActivity;
    private Context context;
    /**
     * Ad from the last successful load. It is null until the load callback delivers one and again
     * after destroy(), and show() refuses to run while it is null.
     */
    private MMTemplateAd mmTemplateAd;
    private MMAdTemplate mAdTemplate;
    /**
     * Both listeners are set only by a show() that passes its checks, which is why the close
     * handler tests them for null.
     */
    private BannerLister bannerLister;
    private MiBannerLister miBannerLister;
    /**
     * Inner view the SDK renders into. It is cleared before each load and on destroy().
     */
    private FrameLayout frameLayout;


    public static MiNativeBanner getInstance() {
        return miNativeBanner;
    }


    /**
     * Builds the overlay window on the first call and again once the old one's window is gone,
     * then always creates a new template and starts a load. Calling it again reloads the ad but
     * does not add a second window.
     */
    public void init(Activity activity) {
        mActivity = activity;
        // The application context serves resource lookups and the SDK template, so neither holds
        // the Activity itself.
        context = activity.getApplicationContext();

        // Guards addView so the same view is never handed to WindowManager twice, which it
        // rejects. An overlay whose window closed with its activity has no parent.
        if (null == container || null == container.getParent()) {
            // Inflated with no parent, so the root can be passed to addView, which refuses a view
            // that already has one.
            View view = mActivity.getLayoutInflater().inflate(IdentifierGetter.getLayoutIndentifier(context, "mi_native_banner_layout"), null);
            container = view.findViewById(IdentifierGetter.getIDIndentifier(context, "fl_banner_container"));
            container.setBackgroundColor(Color.TRANSPARENT);
            frameLayout = view.findViewById(IdentifierGetter.getIDIndentifier(context, "fl_banner"));
            // 关闭按钮
            ImageView ivClose = view.findViewById(IdentifierGetter.getIDIndentifier(context, "iv_banner_close"));
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 销毁广告
                    if (null != miBannerLister)
                        miBannerLister.onAdClose();
                    if (null != bannerLister)
                        bannerLister.closeBanner();
                    // Both listeners are told about the close before destroy() releases the ad and
                    // hides the window.
                    destroy();
                }
            });

            WindowManager mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.format = PixelFormat.TRANSLUCENT;
            // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input and touches outside the banner fall
            // through to the Activity below, while touches on the banner still reach it.
            lp.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Added through the Activity's WindowManager, so the window belongs to that Activity
            // and goes away with it. That is the case the parent check in init() detects.
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            mWindowManager.addView(container, lp);
        }

        mAdTemplate = new MMAdTemplate(context, AdConfig.miNativeBannerId);
        mAdTemplate.onCreate();

        loadAd();
    }

    /**
     * 加载Banner 广告
     */
    public void loadAd() {
        // Before init() both are null, so the call only logs and no listener is called.
        if (null == frameLayout || null == mAdTemplate) {
            LogUtils.d("请先初始化Native广告");
            return;
        }
        // Clears the previous render so a new ad is not stacked on top of the old one.
        frameLayout.removeAllViews();
        MMAdConfig mMAdConfig = new MMAdConfig();
        // Requests a 640x320 (2:1) image and a 600x90 view, rendered inside a 5-pixel padding on
        // every side.
        mMAdConfig.imageWidth = 640;
        mMAdConfig.imageHeight = 320;
        mMAdConfig.viewWidth = 600;
        mMAdConfig.viewHeight = 90;
        frameLayout.setPadding(5, 5, 5, 5);
        mMAdConfig.setTemplateContainer(frameLayout);
        // The load is asynchronous, so a show() made before the callback still sees the earlier
        // value of mmTemplateAd.
        mAdTemplate.load(mMAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                if (null != list && !list.isEmpty()) {
                    // Only the first returned ad is kept, and it overwrites any earlier one.
                    mmTemplateAd = list.get(0);
                    LogUtils.d("NativeBanner广告加载成功, isClick:" + mmTemplateAd.isClick);
                } else {
                    LogUtils.d("没有加载到NativeBanner广告");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                // On failure mmTemplateAd keeps its old value, so show() either refuses to run or
                // shows the previous ad.
                LogUtils.d("NativeBanner加载失败");
            }
        });

    }


    /**
     * 展示Banner 广告
     */
    public void show(final BannerLister bannerLister, final MiBannerLister miBannerLister) {
        // If any of the three is missing, the call only logs and returns, and the caller gets no
        // failure callback.
        if (null == mmTemplateAd || miBannerLister == null || bannerLister == null) {
            LogUtils.d("请先加载NativeBanner广告");
            return;
        }
        this.miBannerLister = miBannerLister;
        this.bannerLister = bannerLister;
        // The window becomes visible only in onAdShow. A render failure, a dismissal or an error
        // hides it again.
        mmTemplateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.d("NativeBanner加载");
                miBannerLister.onAdLoaded();
            }

            @Override
            public void onAdRenderFailed() {
                LogUtils.d("NativeBanner渲染失败");
                miBannerLister.onAdRenderFailed();
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdShow() {
                LogUtils.d("NativeBanner显示");
                miBannerLister.onAdShow();
                container.setVisibility(View.VISIBLE);
                // The outer listener hears about the banner only after the SDK reports it as
                // actually shown.
                bannerLister.showBanner();
            }

            @Override
            public void onAdClicked() {
                LogUtils.d("NativeBanner点击");
            }

            @Override
            public void onAdDismissed() {
                LogUtils.d("NativeBanner销毁");
                container.setVisibility(View.GONE);
            }

            @Override
            public void onError(MMAdError mmAdError) {
                LogUtils.d("NativeBanner错误");
                miBannerLister.onError();
                container.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 销毁Banner广告
     */
    public void destroy() {
        // Acts only once an ad has loaded, and drops the destroyed ad so show() cannot show it
        // again. The window stays attached and hidden, so a later init() reuses it.
        if (null != mmTemplateAd) {
            if (null != container) {
                frameLayout.removeAllViews();
                container.setVisibility(View.GONE);
            }
            mmTemplateAd.destroy();
            mmTemplateAd = null;
            LogUtils.d("NativeBanner被销毁");
        }
    }
}
