/*
 * Loads the splash ad for FNToolConfig.splashId into a full-screen container and finishes the
 * activity when the SDK reports either a load error or the ad's close. Results arrive through the
 * listener given to loadSplashAd. Only after onSplashAdLoad does the code attach the interaction
 * listener and add the ad view.
 */
package com.lanvelor.fnsdk.tool.uc_adv;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.sirius.nga.NGAdSdk;
import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.ad.NGSplashAd;
import cn.sirius.nga.config.AdPlacement;

import com.lanvelor.fnsdk.core.LogUtil;

/**
 * Shows the splash ad for FNToolConfig.splashId full screen and finishes when the ad closes or
 * fails to load.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is final so that the anonymous listener can add the ad view to it once
        // loading ends; until then it stays empty.
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);

        // A new loader is made on each call, and the result comes through the listener rather than
        // as a return value.
        NGAdSdk.getAdManager().createAdNative(this).loadSplashAd(new AdPlacement.Builder()
                .setCodeId(FNToolConfig.splashId)
                .build(), new NGAdBase.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.i("开屏 -> onError code=" + code + " message=" + msg);
                // A failed load closes the activity at once, so an empty splash id ends the screen
                // instead of leaving it blank.
                finish();
            }

            @Override
            public void onSplashAdLoad(NGSplashAd ad) {
                LogUtil.i("开屏 -> onSplashAdLoad");
                ad.setSplashInteractionListener(new NGSplashAd.SplashInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtil.i("开屏 -> onAdShow");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.i("开屏 -> onAdClose");
                        // Apart from onError, this is the only path that ends the activity.
                        finish();
                    }
                });
                // The ad view fills the container, which in turn fills the activity's content
                // area.
                container.addView(ad.getSplashView(), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }
}
