/*
 * Shows a notice layout for 2.5 seconds, then polls the static MiAccount.miSplashEnd flag every
 * 200 ms on the main thread. Once the flag is true it waits another 200 ms, starts
 * MiSplashActivity and finishes itself. The animation listener starts the polling, the Handler's
 * two message codes drive the loop, and onDestroy clears any pending messages. An instance that is
 * not its task's root finishes at once.
 */
package com.zalbetia.yd.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.zalbetia.yd.sdk.mi.account.MiAccount;
import com.zalbetia.yd.sdk.mi.ad.MiSplashActivity;
import com.zalbetia.yd.sdk.mi.utils.IdentifierGetter;

public class SplashActivity extends Activity {

    /**
     * MSG_CHECK_MISPLASH re-polls MiAccount.miSplashEnd, and MSG_FINISH_MY_SPLASH hands off to the
     * next screen.
     */
    private static final int MSG_CHECK_MISPLASH = 1000;
    private static final int MSG_FINISH_MY_SPLASH = 2000;

    private static final int SPLASH_TIME_MS = 200;
    private static final int CHECK_INTERVAL_MS = 200;

    /**
     * Bound to the main looper, so polling and the startActivity hand-off run on the UI thread.
     * Trace: if the flag turns true 450 ms after polling begins, checks at 0, 200, 400 and 600 ms
     * see false, false, false, true, and the next activity starts at 800 ms.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case MSG_CHECK_MISPLASH:
                    if (MiAccount.miSplashEnd){
                        mHandler.sendEmptyMessageDelayed(MSG_FINISH_MY_SPLASH, SPLASH_TIME_MS);
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_CHECK_MISPLASH, CHECK_INTERVAL_MS);
                    }
                    break;
                case MSG_FINISH_MY_SPLASH:
                    Intent splash = new Intent(SplashActivity.this, MiSplashActivity.class);
                    startActivity(splash);
                    finish();
                    break;
            }
            return true;
        }
    });
   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // A non-root instance closes before any layout, animation or polling is set up.
       if (!isTaskRoot()){
           finish();
           return;
       }
       // The layout and the view id are looked up by resource name at runtime, so both names must
       // exist in the app's resources.
       setContentView(IdentifierGetter.getLayoutIndentifier(this, "activity_notice"));

       LinearLayout activity_splash = findViewById(IdentifierGetter.getIDIndentifier(this, "activity_splash"));

       // Alpha runs from 1.0 to 1.0, so the view does not change; the animation only serves as a
       // 2500 ms timer whose end starts the polling.
       AlphaAnimation bottomBarAnim = new AlphaAnimation(1.0f, 1.0f);
       bottomBarAnim.setDuration(2500);
       activity_splash.startAnimation(bottomBarAnim);
       //定义渐变动画
       bottomBarAnim.setAnimationListener(new Animation.AnimationListener() {
           @Override
           public void onAnimationStart(Animation animation) {
           }

           @Override
           public void onAnimationRepeat(Animation animation) {
           }

           @Override
           public void onAnimationEnd(Animation animation) {
               mHandler.sendEmptyMessage(MSG_CHECK_MISPLASH);
           }
       });
   }

    /**
     * Stops the polling, so a splash the user has left starts nothing later.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    boolean hasEnterGame;
}
