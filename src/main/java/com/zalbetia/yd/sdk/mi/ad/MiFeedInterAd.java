package com.zalbetia.yd.sdk.mi.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalbetia.yd.sdk.api.BannerLister;
import com.zalbetia.yd.sdk.mi.AdConfig;
import com.zalbetia.yd.sdk.mi.utils.IdentifierGetter;
import com.zalbetia.yd.sdk.mi.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class MiFeedInterAd {

    private static MiFeedInterAd miFeedAd = new MiFeedInterAd();

    public static MiFeedInterAd getInstance() {
        return miFeedAd;
    }

    private Activity activity;

    private Context context;

    private MMAdFeed mmAdFeed;

    private MMFeedAd mmFeedAd;

    private TextView view_desc;

    private TextView view_title;

    private ImageView view_content;

    private BannerLister bannerLister;

    private MiBannerLister miBannerLister;
    private LinearLayout view_ad_view;

    private View view_free_close;

    private View inflate;

    private FrameLayout view_ad_container;
    private ImageView view_icon;

    /**
     * 初始化自渲染广告
     *
     * @param activity
     */
    public void init(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        inflate = activity.getLayoutInflater().inflate(IdentifierGetter.getLayoutIndentifier(context, "view_ad_list_item2"), null);
        view_ad_container = inflate.findViewById(IdentifierGetter.getIDIndentifier(context, "view_ad_container"));
        view_icon = inflate.findViewById(IdentifierGetter.getIDIndentifier(context, "view_icon"));
        view_title = inflate.findViewById(IdentifierGetter.getIDIndentifier(context, "view_title"));
        view_desc = inflate.findViewById(IdentifierGetter.getIDIndentifier(context, "view_desc"));
        view_content = inflate.findViewById(IdentifierGetter.getIDIndentifier(context, "view_content"));
        view_ad_view = inflate.findViewById(IdentifierGetter.getIDIndentifier(context, "view_ad_view"));
        view_free_close = inflate.findViewById(IdentifierGetter.getIDIndentifier(context, "view_free_close"));

        mmAdFeed = new MMAdFeed(activity.getApplication(), AdConfig.miFeedBannerId);
        mmAdFeed.onCreate();


        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        activity.addContentView(view_ad_container, layoutParams);

    }


    public void loadAd(BannerLister bannerLister, MiBannerLister miBannerLister) {
        if (mmAdFeed == null || miBannerLister == null || bannerLister == null) {
            LogUtils.d("请先初始化自渲染广告");
            return;
        }

        this.bannerLister = bannerLister;
        this.miBannerLister = miBannerLister;
        MMAdConfig adConfig = new MMAdConfig();

        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;

        adConfig.adCount = 1;
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {

            public void onFeedAdLoadError(final MMAdError error) {
                LogUtils.d("加载自渲染Banner广告失败");
                miBannerLister.onError();
            }

            public void onFeedAdLoaded(final List<MMFeedAd> adList) {

                if (adList == null || adList.size() == 0) {
                    LogUtils.d("加载自渲染Banner广告成功,但是没有返回广告");
                    miBannerLister.onAdRenderFailed();
                    return;

                }

                LogUtils.d("加载自渲染Banner广告成功");
                mmFeedAd = adList.get(0);
                updateContent(mmFeedAd);
                renderAd(mmFeedAd);

            }
        });
    }


    private String getImageUrl(MMFeedAd feedAd) {
        StringBuilder build = new StringBuilder();
        List<MMAdImage> images = feedAd.getImageList();
        for (MMAdImage img : images) {
            build.append(img.getUrl() + "\n");
        }
        return build.toString();
    }

    private void updateContent(MMFeedAd feedAd) {

        String title = feedAd.getTitle();
        String description = feedAd.getDescription();
        String imageUrls = getImageUrl(feedAd);
        String brand = feedAd.getBrand();
        String ctaText = feedAd.getCTAText();
        String iconUrl = feedAd.getIcon() != null ? feedAd.getIcon().getUrl() : null;
        String adStyle = feedAd.getPatternType() + " ";
        String stringBuilder = "广告标题:" + title + "\n" +
                "广告描述:" + description + "\n" +
                "广告主图:" + imageUrls +
                "广告标识:" + brand + "\n"
                + "操作按钮文案:" + ctaText + "\n"
                + "广告图标:" + iconUrl + "\n"
                + "广告类别:" + adStyle + getAdStyleName(feedAd.getPatternType()) + "\n"
                + "广告类型:" + getInteractType(feedAd.getInteractionType()) + "\n";
        LogUtils.d("自渲染banner显示内容：" + stringBuilder);
    }


    private void renderAd(MMFeedAd feedAd) {

        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(view_ad_container);
        clickViewList.add(view_ad_view);
        List<View> creativeViewList = new ArrayList<>();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);

        view_ad_container.setPadding(0, 250, 0, 0);
        view_ad_container.setVisibility(View.VISIBLE);


        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        feedAd.registerView(context,
                view_ad_container,
                view_ad_view,
                clickViewList,
                creativeViewList,
                layoutParams, new MMFeedAd.FeedAdInteractionListener() {
                    public void onAdShown(MMFeedAd feedAd) {
                        view_ad_view.setVisibility(View.VISIBLE);
                        view_free_close.setVisibility(View.VISIBLE);
                        bannerLister.showBanner();
                        miBannerLister.onAdShow();
                        LogUtils.d("自渲染banner展示成功");
                    }

                    public void onAdClicked(MMFeedAd feedAd) {
                        LogUtils.d("自渲染banner点击");
                        if (view_ad_container != null) {
                            view_ad_container.removeAllViews();
                            view_ad_container.setVisibility(View.GONE);
                            view_free_close.setVisibility(View.GONE);
                        }
                    }

                    public void onAdError(MMFeedAd feedAd, MMAdError error) {
                        LogUtils.d("自渲染banner错误,错消息" + error.errorMessage + "，错误码：" + error.errorCode);
                        miBannerLister.onError();
                    }
                }, null);

        if (!TextUtils.isEmpty(feedAd.getDescription())) {
            view_desc.setText(feedAd.getDescription());
        }
        if (!TextUtils.isEmpty(feedAd.getTitle())) {
            view_title.setText(feedAd.getTitle());
        }

        // 小图样式才加载图标和主图
        if (feedAd.getPatternType() == 2) {
            if (feedAd.getIcon() != null) {
                Glide.with(context).load(feedAd.getIcon().getUrl()).into(view_icon);
            }
            if (feedAd.getImageList().size() > 0) {
                Glide.with(context).load(feedAd.getImageList().get(0).getUrl()).into(view_content);
            }

        }

    }


    /**
     * 获取广告样式的文字描述
     *
     * @param patternType
     * @return
     */
    private String getAdStyleName(int patternType) {
        if (patternType == 1) {
            return "大图";
        } else if (patternType == 2) {
            return "小图";
        } else if (patternType == 3 || patternType == 4) {
            return "组图";
        }
        return "未知";
    }

    /**
     * 获取广告交互类型的文字描述
     *
     * @param interactionType
     * @return
     */
    private String getInteractType(int interactionType) {
        String interactTypeStr = "unknown";
        if (interactionType == 0) {
            interactTypeStr = "unknown";
        } else if (interactionType == 1) {
            interactTypeStr = "download";
        } else if (interactionType == 2) {
            interactTypeStr = "webpage";
        } else if (interactionType == 3) {
            interactTypeStr = "deeplink";
        } else if (interactionType == 4) {
            interactTypeStr = "makecall";
        }
        return interactTypeStr;
    }


}
