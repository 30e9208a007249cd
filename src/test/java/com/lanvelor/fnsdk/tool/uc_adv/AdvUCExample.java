/*
 * Drives the adapter the way a game would, under Robolectric. It sets the ad ids, creates AdvUC
 * from its class name, initialises it, and asks for a video, a banner and an interstitial,
 * printing each listener result to standard output. It asserts nothing. Each idle of the main
 * looper lets the queued callbacks run before the next call.
 */
package com.lanvelor.fnsdk.tool.uc_adv;

import android.app.Activity;
import android.os.Looper;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The game's part: set the ids, start the adapter, then show a rewarded video, a banner and an
 * interstitial, printing each result. Run with: mvn -B test -Dtest=AdvUCExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdvUCExample {

    @Test
    public void run() throws Exception {
        FNToolConfig.appId = "example-app";
        FNToolConfig.videoId = "example-video";
        FNToolConfig.bannerId = "example-banner";
        FNToolConfig.insertId = "example-interstitial";

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is created by its fully qualified class name through its no-argument
        // constructor, then cast.
        AdvUC adv = (AdvUC) Class.forName("com.lanvelor.fnsdk.tool.uc_adv.AdvUC")
                .getDeclaredConstructor().newInstance();
        adv.init(game);
        // The init results must arrive before the video is asked for; otherwise the show finds no
        // ready video and fails.
        shadowOf(Looper.getMainLooper()).idle();

        adv.showVideoAD(game, new SsjjFNParams(), printer("video"));
        shadowOf(Looper.getMainLooper()).idle();
        adv.showBannerAD(game, new SsjjFNParams(), printer("banner"));
        shadowOf(Looper.getMainLooper()).idle();
        adv.showInterstitialAD(game, new SsjjFNParams(), printer("interstitial"));
        shadowOf(Looper.getMainLooper()).idle();
        // Release comes last, after every result has been printed.
        adv.release();
    }

    /**
     * Tags each printed line with the kind of ad; a rewarded video prints "EXAMPLE video: code=0
     * msg=", with an empty message.
     */
    private static SsjjFNListener printer(final String ad) {
        return new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                System.out.println("EXAMPLE " + ad + ": code=" + code + " msg=" + msg);
            }
        };
    }
}
