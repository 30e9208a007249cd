/*
 * Stand-in for the ad SDK's full-screen video (the interstitial). It plays nothing: showing it
 * reports show, video complete and close, later on the main looper.
 */
package cn.sirius.nga.ad;

import android.app.Activity;

import cn.sirius.nga.NGAdSdk;

public class NGFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener interactionListener;

    NGFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        NGAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener == null) {
                    return;
                }
                interactionListener.onAdShow();
                interactionListener.onVideoComplete();
                interactionListener.onAdClose();
            }
        });
    }
}
