/*
 * Stand-in for the ad SDK's rewarded video. It plays nothing: showing it reports show, video
 * complete, a valid reward and close, later on the main looper. It is ready until it is shown or
 * destroyed.
 */
package cn.sirius.nga.ad;

import android.app.Activity;
import android.os.Bundle;

import cn.sirius.nga.NGAdSdk;

public class NGRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public class MediationManager {

        public boolean isReady() {
            return !shown && !destroyed;
        }

        public void destroy() {
            destroyed = true;
        }
    }

    public static final int REWARD_TYPE_DEFAULT = 0;

    private final MediationManager mediationManager = new MediationManager();
    private RewardAdInteractionListener interactionListener;
    private boolean shown;
    private boolean destroyed;

    NGRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void showRewardVideoAd(Activity activity) {
        if (!mediationManager.isReady()) {
            return;
        }
        shown = true;
        NGAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener == null) {
                    return;
                }
                interactionListener.onAdShow();
                interactionListener.onVideoComplete();
                interactionListener.onRewardArrived(true, REWARD_TYPE_DEFAULT, new Bundle());
                interactionListener.onAdClose();
            }
        });
    }
}
