/*
 * Stand-in for the ad SDK's ad loader. A load with an empty code id ends in onError; any other
 * load makes a stand-in ad, reported later on the main looper.
 */
package cn.sirius.nga.ad;

import android.content.Context;
import android.text.TextUtils;

import cn.sirius.nga.NGAdSdk;
import cn.sirius.nga.config.AdPlacement;

import java.util.Collections;
import java.util.List;

public class NGAdBase {

    public static final int ERROR_NO_CODE_ID = 4003;

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface ExpressAdListener extends ErrorListener {
        void onExpressAdLoad(List<NGExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(NGRewardVideoAd ad);

        void onRewardVideoCached(NGRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(NGFullScreenVideoAd ad);

        void onFullScreenVideoCached(NGFullScreenVideoAd ad);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(NGSplashAd ad);
    }

    private final Context context;

    public NGAdBase(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdPlacement placement, final ExpressAdListener listener) {
        if (rejected(placement, listener)) {
            return;
        }
        final NGExpressAd ad = new NGExpressAd(context, placement.getImgAcceptedWidth(), placement.getImgAcceptedHeight());
        NGAdSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onExpressAdLoad(Collections.singletonList(ad));
            }
        });
    }

    public void loadRewardVideoAd(AdPlacement placement, final RewardVideoAdListener listener) {
        if (rejected(placement, listener)) {
            return;
        }
        final NGRewardVideoAd ad = new NGRewardVideoAd();
        NGAdSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached(ad);
            }
        });
    }

    public void loadFullScreenVideoAd(AdPlacement placement, final FullScreenVideoAdListener listener) {
        if (rejected(placement, listener)) {
            return;
        }
        final NGFullScreenVideoAd ad = new NGFullScreenVideoAd();
        NGAdSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    public void loadSplashAd(AdPlacement placement, final SplashAdListener listener) {
        if (rejected(placement, listener)) {
            return;
        }
        final NGSplashAd ad = new NGSplashAd(context);
        NGAdSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(ad);
            }
        });
    }

    private static boolean rejected(AdPlacement placement, final ErrorListener listener) {
        if (!TextUtils.isEmpty(placement.getCodeId())) {
            return false;
        }
        NGAdSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_CODE_ID, "code id is empty");
            }
        });
        return true;
    }
}
