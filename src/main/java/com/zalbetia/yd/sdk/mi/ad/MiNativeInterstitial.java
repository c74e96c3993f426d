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

import com.zalbetia.yd.sdk.api.InterstitialLister;
import com.zalbetia.yd.sdk.mi.AdConfig;
import com.zalbetia.yd.sdk.mi.utils.IdentifierGetter;
import com.zalbetia.yd.sdk.mi.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * 小米自渲染插屏
 */
public class MiNativeInterstitial {

    /**
     * Eagerly created singleton. All state lives on this one instance, so a later init() with
     * another Activity replaces mActivity and keeps the overlay while its window is still there.
     */
    private static MiNativeInterstitial miNativeInterstitial = new MiNativeInterstitial();
    private FrameLayout container;
    private FrameLayout frameLayout;
    private Activity mActivity;
    private Context context;
    private MMTemplateAd mmTemplateAd;
    private MMAdTemplate mAdTemplate;
    private InterstitialLister interstitialLister;
    private MiInterstitialLister miInterstitialLister;

    public static MiNativeInterstitial getInstance() {
        return miNativeInterstitial;
    }


    /**
     * Builds the overlay window on the first call and again once the old one's window is gone,
     * then always creates a new template and starts a load. Calling it again reloads the ad but
     * does not add a second window.
     */
    public void init(Activity activity) {
        mActivity = activity;
        context = activity.getApplicationContext();

        // Guards addView so the same view is never handed to WindowManager twice, which it
        // rejects. An overlay whose window closed with its activity has no parent.
        if (null == container || null == container.getParent()) {
            View view = mActivity.getLayoutInflater().inflate(IdentifierGetter.getLayoutIndentifier(context, "mi_native_interstitial_layout"), null);
            container = view.findViewById(IdentifierGetter.getIDIndentifier(context, "fl_interstitial_container"));
            container.setBackgroundColor(Color.TRANSPARENT);
            frameLayout = view.findViewById(IdentifierGetter.getIDIndentifier(context, "fl_interstitial"));
            // 关闭按钮
            ImageView ivClose = view.findViewById(IdentifierGetter.getIDIndentifier(context, "iv_interstitial_close"));
            // Listeners are notified before destroy() hides the overlay. Both stay null until
            // show() has run, hence the null checks.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 销毁广告
                    if (null != miInterstitialLister) {
                        miInterstitialLister.onAdClose();
                    }
                    if (null != interstitialLister)
                        interstitialLister.closeInterstitial();
                    destroy();
                }
            });

            // Uses the Activity's WindowManager, not the application context's, because a
            // TYPE_APPLICATION window belongs to an activity.
            WindowManager mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            // Only horizontal centering is set here, unlike the banner's bottom placement.
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.format = PixelFormat.TRANSLUCENT;
            lp.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            mWindowManager.addView(container, lp);
        }

        mAdTemplate = new MMAdTemplate(context, AdConfig.miNativeInterstitialId);
        mAdTemplate.onCreate();

        loadAd();
    }

    /**
     * 加载Interstitial 广告
     */
    public void loadAd() {
        // frameLayout and mAdTemplate are set only by init(). Unlike the banner, old views in
        // frameLayout are not cleared before loading.
        if (null != frameLayout && null != mAdTemplate) {
            MMAdConfig mMAdConfig = new MMAdConfig();
            // Portrait 320 wide by 640 high, a 1:2 ratio and the banner's image size turned on its
            // side.
            mMAdConfig.imageHeight = 640;
            mMAdConfig.imageWidth = 320;
            frameLayout.setPadding(5, 5, 5, 5);
            mMAdConfig.setTemplateContainer(frameLayout);
            mAdTemplate.load(mMAdConfig, new MMAdTemplate.TemplateAdListener() {
                @Override
                public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                    // Only the first ad is kept. A null or empty list leaves any earlier
                    // mmTemplateAd in place.
                    if (null != list && !list.isEmpty()) {
                        mmTemplateAd = list.get(0);
                        LogUtils.d("Native插屏广告加载成功, isClick:" + mmTemplateAd.isClick);
                    } else {
                        LogUtils.d("没有加载到Native插屏广告");
                    }
                }

                @Override
                public void onTemplateAdLoadError(MMAdError mmAdError) {

                }
            });
        } else {
            LogUtils.d("请先初始化Native插屏广告");
        }
    }


    /**
     * 展示Interstitial 广告
     */
    public void show(InterstitialLister interstitialLister, final MiInterstitialLister miInterstitialLister) {
        // Needs a loaded ad and both listeners. Otherwise it logs and returns without calling
        // either listener.
        if (null == mmTemplateAd || interstitialLister == null || miInterstitialLister == null) {
            LogUtils.d("请先加载Native插屏广告!");
            return;
        }
        // Stored so the close button can reach interstitialLister after show() returns.
        this.interstitialLister = interstitialLister;
        this.miInterstitialLister = miInterstitialLister;
        mmTemplateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.d("Native插屏加载");
                miInterstitialLister.onAdLoaded();
            }

            @Override
            public void onAdRenderFailed() {
                LogUtils.d("Native插屏渲染失败");
                // Here visibility changes before the listener is called, the reverse of the
                // banner's order.
                container.setVisibility(View.GONE);
                miInterstitialLister.onAdRenderFailed();
            }

            @Override
            public void onAdShow() {
                LogUtils.d("Native插屏显示");
                container.setVisibility(View.VISIBLE);
                miInterstitialLister.onAdShow();
                interstitialLister.showInterstitial();
            }

            @Override
            public void onAdClicked() {
                LogUtils.d("Native插屏点击");
            }

            @Override
            public void onAdDismissed() {
                LogUtils.d("Native插屏销毁");
                container.setVisibility(View.GONE);
            }

            @Override
            public void onError(MMAdError mmAdError) {
                LogUtils.d("Native插屏错误");
                container.setVisibility(View.GONE);
                miInterstitialLister.onError();
            }
        });
    }


    /**
     * 销毁Interstitial广告
     */
    public void destroy() {
        // Acts only once an ad has loaded, and drops the destroyed ad so show() cannot show it
        // again. The window stays attached and hidden, so a later init() reuses it.
        if (null != mmTemplateAd) {
            if (null != container) {
                // frameLayout is never null here, because it is assigned in the same block as
                // container.
                frameLayout.removeAllViews();
                container.setVisibility(View.GONE);
            }
            mmTemplateAd.destroy();
            mmTemplateAd = null;
            LogUtils.d("Native插屏被销毁");
        }
    }
}
