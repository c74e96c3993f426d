/*
 * Wraps the Xiaomi game-center SDK for app setup, privacy consent, login and exit. initApplication
 * registers the app id and key and sets miSplashEnd when the SDK reports that its splash has
 * ended. init checks a stored consent flag. If consent was already given, it requests permissions,
 * tells the SDK the user agreed, and starts login through AccountApi. Otherwise it shows a consent
 * dialog that cannot be cancelled: agreeing runs the same steps and saves the flag, and refusing
 * ends the process. login and exit turn SDK result codes into calls on the caller's listeners.
 */
package com.zalbetia.yd.sdk.mi.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zalbetia.yd.sdk.api.AccountApi;
import com.zalbetia.yd.sdk.api.ExitListner;
import com.zalbetia.yd.sdk.api.LoginListener;
import com.zalbetia.yd.sdk.mi.AdConfig;
import com.zalbetia.yd.sdk.mi.R;
import com.zalbetia.yd.sdk.mi.utils.IdentifierGetter;
import com.zalbetia.yd.sdk.mi.utils.PermissionUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MiAccount {
    /**
     * Starts false and is only ever set to true, by the SDK's splash-end callback. Nothing here
     * resets it.
     */
    public static boolean miSplashEnd = false;

    /**
     * 初始化小米sdk
     */
    public static void initApplication(Context context) {
        // SDK接入初始化
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(AdConfig.appId);
        appInfo.setAppKey(AdConfig.appKey);
        // The init listener only logs. The list and int that come back when setup finishes are
        // ignored.
        MiCommplatform.Init(context, appInfo,
                new OnInitProcessListener() {

                    @Override
                    public void finishInitProcess(List<String> arg0, int arg1) {
                        Log.i("Demo", "Init success");

                    }

                    @Override
                    public void onMiSplashEnd() {
                        miSplashEnd = true;
                    }
                });

    }

    /**
     * 登录前的初始化接口
     */
    public static void init(Activity activity) {
        // The preference file and the key share one name. Because the default is false, the first
        // run, or any run after app data is cleared, shows the consent dialog.
        SharedPreferences sp = activity.getSharedPreferences("userAgreementResult", Activity.MODE_PRIVATE);
        if (sp.getBoolean("userAgreementResult", false)) {
            // This runs the same three calls as the agree button, in the same order, so both paths
            // leave the SDK in the same state before login.
            MiCommplatform.getInstance().requestPermission(activity);
            PermissionUtils.requestPermission(activity);
            MiCommplatform.getInstance().onUserAgreed(activity);
            AccountApi.login(activity, new LoginListener() {
                @Override
                public void loginSuccess() {
                    Log.i("ydgame", "小米sdk登录成功！");
                }

                @Override
                public void loginFailed() {
                    Log.i("ydgame", "小米sdk登录失败！");
                }
            });
        } else {  //未同意隐私政策
            // 创建隐私政策对话框
            LayoutInflater inflater = LayoutInflater.from(activity);
            // The layout, view ids and dialog style are looked up by name at run time, but the
            // WebView below is found through the generated R.id.
            View dialogView = inflater.inflate(IdentifierGetter.getLayoutIndentifier(activity, "dialog_privacy_show"), null);
            TextView tv_title = dialogView.findViewById(IdentifierGetter.getIDIndentifier(activity, "tv_title"));
            Button btn_agree = dialogView.findViewById(IdentifierGetter.getIDIndentifier(activity, "btn_agree"));
            Button btn_disagree = dialogView.findViewById(IdentifierGetter.getIDIndentifier(activity, "btn_disagree"));
            tv_title.setText("示例隐私政策");
            Dialog dialog = new Dialog(activity, IdentifierGetter.getStyleIdentifier(activity, "dialog"));
            btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MiCommplatform.getInstance().requestPermission(activity);
                    PermissionUtils.requestPermission(activity);
                    MiCommplatform.getInstance().onUserAgreed(activity);
                    // The flag is saved with apply(), after the SDK has been told about consent.
                    // The next init then takes the already-agreed path and skips the dialog.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("userAgreementResult", true);
                    editor.apply();
                    dialog.dismiss();
                    //调登录接口
                    AccountApi.login(activity, new LoginListener() {
                        @Override
                        public void loginSuccess() {
                        }

                        @Override
                        public void loginFailed() {
                        }
                    });
                }
            });
            btn_disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Refusing consent ends the app's own process. There is no path that keeps
                    // running without consent.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            WebView wv_content = dialogView.findViewById(R.id.wv_content);
            wv_content.loadUrl("file:///android_asset/privacy.html");//加载assets目录下的网页
            //创建对话框
            dialog.setContentView(dialogView);
            // Because the dialog cannot be cancelled, the back key cannot close it. The user must
            // press agree or disagree.
            dialog.setCancelable(false);
            dialog.show();
            DisplayMetrics d = new DisplayMetrics(); // 创建“显示”对象
            activity.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes(); // 获取对话框窗口属性
            // The size is set after show(). Multiplication happens before the integer division: a
            // 1080x1920 screen gives a width of 1080*5/6 = 900 and a height of 1920*2/3 = 1280.
            layoutParams.width = d.widthPixels * 5 / 6; // 宽度为屏幕的5/6
            layoutParams.height = d.heightPixels * 2 / 3; // 高度为屏幕的2/3
            dialog.getWindow().setAttributes(layoutParams);
            // A transparent window background leaves only the inflated layout visible at the size
            // set above.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * 登录
     */
    public static void login(final Activity activity, final LoginListener loginListener) {
        MiCommplatform.getInstance().miLogin(activity,
                new OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo account) {
                        // Code 0 calls loginSuccess. Code -18006 only logs that a login is already
                        // in progress, and neither callback fires. Every other code calls
                        // loginFailed. A null listener is allowed on every branch.
                        if (code == 0) {
                            if (loginListener != null) loginListener.loginSuccess();
                        } else if (-18006 == code) {
                            Log.d("ydgame", "登录操作正在进行中");
                        } else {
                            if (loginListener != null) loginListener.loginFailed();
                        }
                    }
                });
    }

    /**
     * sdk退出接口
     */
    public static void exit(final Activity activity, final ExitListner exitListner) {
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {

            @Override
            public void onExit(int code) {
                // Only code 10001 reaches the caller's onExit. Every other code is dropped and the
                // caller is never told.
                if (code == 10001) {
                    if (exitListner != null) exitListner.onExit();
                }
            }
        });
    }

}
