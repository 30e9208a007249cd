/*
 * Shows rewarded video, interstitial (full-screen video) and banner ads through NGAdSdk for one
 * Activity, behind the AbsAdv show, close and has-loaded entry points. init must run first: it
 * stores the Activity, then initializes and starts the SDK on the UI thread, and only after that
 * preloads a rewarded video and a banner and may open SplashActivity. Each ad type keeps loading,
 * ready and auto-show flags that the public methods and the SDK listeners share. A show call on an
 * unready ad starts a load with auto-show set, so the load callback shows the ad once it arrives.
 * Results reach the caller's listener through the *CallBackOnMainThread helpers as code 0 for
 * success or 1 for failure.
 */
package com.lanvelor.fnsdk.tool.uc_adv;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.sirius.nga.NGAdSdk;
import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.ad.NGExpressAd;
import cn.sirius.nga.ad.NGFullScreenVideoAd;
import cn.sirius.nga.ad.NGRewardVideoAd;
import cn.sirius.nga.config.AdPlacement;
import cn.sirius.nga.config.NGAdConfig;
import cn.sirius.nga.config.NGCustomController;
import cn.sirius.nga.dislike.NGAdDislike;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AbsAdv;
import com.lanvelor.fnsdk.tool.adv.BannerDialog;

import java.util.List;

class AdvUC extends AbsAdv {

    /**
     * Set only in init. Nearly every method posts to this Activity's UI thread or passes it to the
     * SDK, so init must run before any other call.
     */
    private Activity mActivity;

    /**
     * 广告加载
     */
    private volatile boolean isVideoLoading = false;
    /**
     * Volatile because loadVideoAd reads and writes the video flags on the caller's thread, while
     * the SDK callbacks and posted runnables change them elsewhere.
     */
    private volatile boolean isVideoReady = false;
    private boolean isVideoAutoShow = false;//加载完成后，是否自动播放
    /**
     * playVideoCallbackOnMainThread sets this on every result, and onAdShow clears it. onAdClose
     * therefore sends its "closed without reward" failure only when nothing was reported during
     * that playback.
     */
    private boolean isVideoResultSent = false;//本次播放是否已回调结果

    /**
     * Reset at the start of each video load and filled by onError. hasLoadedVideo reports it when
     * the video is neither ready nor loading.
     */
    private String mRewardAdLoadErrorMsg;

    /**
     * isBannerLoading is set once the request is issued and isBannerReady once a non-empty ad list
     * arrives. Both are cleared on show, click, error and close, so each later show loads a fresh
     * banner.
     */
    private boolean isBannerLoading = false;
    private boolean isBannerReady = false;
    private boolean isBannerAutoShow = false;

    private boolean isInterstitialLoading = false;
    private boolean isInterstitialReady = false;
    private boolean isInterstitialAutoShow = false;

    /**
     * Each listener is replaced by every show call of its ad type, so results go to the most
     * recent caller. While a listener is null, its results are dropped.
     */
    private SsjjFNListener interstitialListener;
    private SsjjFNListener bannerListener;
    private SsjjFNListener videoListener;

    /**
     * 广告Native
     */
    private NGRewardVideoAd mNGRewardVideoAd;
    /**
     * Assigned on both load and cached callbacks, so it always holds the latest interstitial
     * delivered.
     */
    private NGFullScreenVideoAd mInterstitialVideoAd;
    /**
     * Only the first ad of the loaded list is kept; mBannerView is its express view.
     */
    private NGExpressAd mBannerExpressAd;

    /**
     * 广告View
     */
    private View mBannerView;

    /**
     * Created lazily on the first banner that can be shown, then reused for every later banner and
     * by closeBannerAD.
     */
    private BannerDialog bannerDialog;

    //自渲染banner广告加载监听
    private final NGAdBase.ExpressAdListener mBannerExpressAdListener = new NGAdBase.ExpressAdListener() {
        @Override
        public void onError(int code, String msg) {
            LogUtil.i("Banner ->onError code=" + code + " message=" + msg);
            // Clearing both flags lets the next showBannerAD start a new load instead of waiting
            // on this failed one.
            isBannerReady = false;
            isBannerLoading = false;
            bannerCallBackOnMainThread(1, "banner展示失败: code=" + code + ", msg=" + msg);
        }

        @Override
        public void onExpressAdLoad(List<NGExpressAd> ads) {
            LogUtil.i("Banner -> onExpressAdLoad");
            // A null or empty ad list counts as a failure, just like onError.
            if (ads == null || ads.size() <= 0) {
                LogUtil.i("Banner -> onExpressAdLoad list is null");
                isBannerReady = false;
                isBannerLoading = false;
                bannerCallBackOnMainThread(1, "banner展示失败: list is null");
                return;
            }

            isBannerReady = true;
            mBannerExpressAd = ads.get(0);
            mBannerView = mBannerExpressAd.getExpressAdView();
            // The interaction and dislike listeners are attached before any show, so the dialog
            // can react to the first impression and to a dislike choice.
            mBannerExpressAd.setExpressInteractionListener(mBannerExpressAdInteractionListener);
            //设置广告关闭按钮可返回dislike原因
            mBannerExpressAd.setDislikeCallback(mActivity, mBannerDislikeInteractionCallback);
            //上报广告关闭原因信息等等
            mBannerExpressAd.uploadDislikeEvent("mediation_dislike_event");

            // Auto-show is set when a show was requested before the ad arrived. showBannerAD posts
            // its work to the UI thread and finds isBannerReady already true there.
            if (isBannerAutoShow) {
                showBannerAD(mActivity, null, bannerListener);
            }
            isBannerLoading = false;
        }
    };

    private final NGExpressAd.ExpressAdInteractionListener mBannerExpressAdInteractionListener = new NGExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            LogUtil.i("Banner -> onAdClicked");
            // A click clears the flags, so the clicked banner is not reused by the next show.
            isBannerLoading = false;
            isBannerReady = false;
        }

        @Override
        public void onAdShow(View view, int type) {
            LogUtil.i("Banner -> onAdShow");
            // This is the only banner success report. Clearing ready here means a second
            // showBannerAD loads and shows a new banner.
            isBannerLoading = false;
            isBannerReady = false;
            bannerCallBackOnMainThread(0, "banner广告展示成功");
        }
    };

    private final NGAdDislike.DislikeInteractionCallback mBannerDislikeInteractionCallback = new NGAdDislike.DislikeInteractionCallback() {
        @Override
        public void onShow() {
            LogUtil.i("Banner -> DislikeDialog onShow");
        }

        @Override
        public void onSelected(int position, String value, boolean enforce) {
            LogUtil.i("Banner -> DislikeDialog onSelected");
            // A dislike choice only hides the dialog. The view stays inside it until the next show
            // or closeBannerAD removes it.
            if (bannerDialog != null)
                bannerDialog.dismiss();
        }

        @Override
        public void onCancel() {
            LogUtil.i("Banner -> DislikeDialog onCancel");
            if (bannerDialog != null)
                bannerDialog.dismiss();
        }
    };

    NGAdBase.RewardVideoAdListener mVideoAdListener1 = new NGAdBase.RewardVideoAdListener() {

        @Override
        public void onError(int code, String msg) {
            LogUtil.i("uc激励视频 ->onError code=" + code + " message=" + msg);
            playVideoCallbackOnMainThread(1, "code=" + code + " message=" + msg);
            isVideoLoading = false;
            mRewardAdLoadErrorMsg = "code=" + code + ", message=" + msg;
        }

        @Override
        public void onRewardVideoAdLoad(NGRewardVideoAd ad) {

        }

        @Override
        public void onRewardVideoCached(NGRewardVideoAd ad) {

        }

    };

    private final NGRewardVideoAd.RewardAdInteractionListener mRewardAdInteractionListener = new NGRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            // Clearing isVideoResultSent here drops any failure sent before playback began, such
            // as the "not loaded" reply from showVideoAD before an auto-show.
            LogUtil.i("激励视频 -> onAdShow");
            SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.video, EventString.event_show);
            isVideoReady = false;
            isVideoLoading = false;
            isVideoResultSent = false;
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtil.i("激励视频 -> onAdVideoBarClick");
            isVideoLoading = false;
            isVideoReady = false;

            SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.video, EventString.event_click);
        }

        @Override
        public void onAdClose() {
            SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.video, EventString.event_close);
            // The shown ad is dropped and ready is cleared, so the loadVideoAd(false) below is not
            // skipped by its ready guard and preloads the next video without playing it.
            mNGRewardVideoAd = null;
            LogUtil.i("uc激励视频 -> onCloseAd");
            isVideoReady = false;
            if (!isVideoResultSent) {
                playVideoCallbackOnMainThread(1, "广告被关闭，未获得奖励");
            }

            loadVideoAd(false); // 加载下一个广告
        }

        @Override
        public void onVideoComplete() {
            SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.video, EventString.event_videofinfish);
            LogUtil.i("激励视频 -> onVideoComplete");
        }

        @Override
        public void onVideoError() {
            // Sending a failure here also marks the result as sent, so onAdClose adds no second
            // failure for this playback.
            LogUtil.i("激励视频 -> onVideoError");

            playVideoCallbackOnMainThread(1, "视频播放失败");
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            LogUtil.i("激励视频 -> onRewardArrived, isRewardValid = " + isRewardValid + ", rewardType = " + rewardType + ", extraInfo = " + extraInfo);
            // Only a valid reward yields code 0. An invalid one sends no callback here: onAdClose
            // reports the failure. The next ad is still loaded.
            if (isRewardValid) {
                playVideoCallbackOnMainThread(0, "");
                LogUtil.i("playVideoCallbackOnMainThread CODE_SUCCEED");
            }
            loadVideoAd(false);
        }

        @Override
        public void onSkippedVideo() {
            LogUtil.i("激励视频 -> onSkippedVideo");
            // Reported as failure code 1, and it also stops onAdClose from sending its own
            // failure.
            playVideoCallbackOnMainThread(1, "广告被跳过");
        }

    };

    private final NGAdBase.RewardVideoAdListener mRewardVideoAdListener = new NGAdBase.RewardVideoAdListener() {

        @Override
        public void onError(int code, String msg) {
            LogUtil.i("激励视频 ->onError code=" + code + " message=" + msg);
            playVideoCallbackOnMainThread(1, "code=" + code + " message=" + msg);
            isVideoLoading = false;
            isVideoReady = false;
            mRewardAdLoadErrorMsg = "code=" + code + ", message=" + msg;
        }

        @Override
        public void onRewardVideoAdLoad(NGRewardVideoAd ad) {
            // Marks the video ready, but the ad object and auto-show wait for onRewardVideoCached.
            LogUtil.i("激励视频 -> onRewardVideoAdLoad");
            isVideoReady = true;
            isVideoLoading = false;
        }

        @Override
        public void onRewardVideoCached(NGRewardVideoAd ad) {
            LogUtil.i("激励视频 -> onRewardVideoCached");

            // The interaction listener is attached as soon as the ad is stored, before showVideoAD
            // can call showRewardVideoAd on it.
            mNGRewardVideoAd = ad;
            mNGRewardVideoAd.setRewardAdInteractionListener(mRewardAdInteractionListener);

            // 缓存完成后直接play
            if (isVideoAutoShow) {
                // isVideoAutoShow is true when showVideoAD was called before this ad finished
                // loading, so that earlier request plays now with the same listener.
                LogUtil.i("加载完成，自动播放广告");
                showVideoAD(mActivity, null, videoListener);
            }

        }

    };

    /********************** 插屏广告 **********************/

    private final NGFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener = new NGFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

        @Override
        public void onAdShow() {
            // This is the only interstitial success report. The failure path is onError during
            // loading.
            LogUtil.i("插屏 -> onAdShow");
            isInterstitialLoading = false;
            isInterstitialReady = false;
            interstitialCallBackOnMainThread(0, "插屏广告展示成功");
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtil.i("插屏 -> onAdVideoBarClick");
            isInterstitialLoading = false;
            isInterstitialReady = false;
        }

        @Override
        public void onAdClose() {
            // Closing sends nothing to the caller. It only preloads the next interstitial without
            // auto-show, so a later show can play it at once.
            LogUtil.i("插屏 -> onAdClose");

            isInterstitialLoading = false;
            isInterstitialReady = false;
            loadInterstitialAd(false);//关闭当前广告，加载下一个广告
        }

        @Override
        public void onVideoComplete() {
            LogUtil.i("插屏 -> onVideoComplete");
        }

        @Override
        public void onSkippedVideo() {
            LogUtil.i("插屏 -> onSkippedVideo");
        }

    };

    private final NGAdBase.FullScreenVideoAdListener mInterstitialAdListener = new NGAdBase.FullScreenVideoAdListener() {

        @Override
        public void onError(int code, String msg) {
            LogUtil.i("插屏 ->onError code=" + code + " message=" + msg);

            // Clearing both flags makes the next showInterstitialAD start a fresh load.
            isInterstitialLoading = false;
            isInterstitialReady = false;
            interstitialCallBackOnMainThread(1, "code=" + code + " message=" + msg);
        }

        @Override
        public void onFullScreenVideoAdLoad(NGFullScreenVideoAd ad) {
            LogUtil.i("插屏 -> onFullScreenVideoAdLoad");
            // The load callback already stores the ad and marks it ready, but only the cached
            // callback below starts an auto-show.
            mInterstitialVideoAd = ad;
            isInterstitialLoading = false;
            isInterstitialReady = true;
        }

        @Override
        public void onFullScreenVideoCached(NGFullScreenVideoAd ad) {
            LogUtil.i("插屏 -> onFullScreenVideoCached");

            mInterstitialVideoAd = ad;
            isInterstitialReady = true;

            // Set when showInterstitialAD ran while this load was pending or started it, so that
            // request is met now.
            if (isInterstitialAutoShow) {
                showInterstitialAD(mActivity, null, interstitialListener);
            }

            isInterstitialLoading = false;
        }

    };

    /**
     * Registers this implementation with AbsAdv under the key "uc".
     */
    AdvUC() {
        super("uc");
    }

    /**
     * The SDK starts in two steps, init and then start, each with its own callback. Only a
     * successful start preloads the rewarded video and the banner and opens the splash screen.
     * Interstitials are first loaded by showInterstitialAD. A failure at either step is only
     * logged.
     */
    @Override
    public void init(Activity activity) {
        mActivity = activity;

        // 广告初始化
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The config carries the app id from FNToolConfig and the custom controller that
                // limits what device data the SDK may read.
                final NGAdConfig ngAdConfig = new NGAdConfig.Builder()
                        .setAppId(FNToolConfig.appId).setCustomController(getNGCustomController()).build();
                NGAdSdk.init(mActivity, ngAdConfig, new NGAdSdk.Callback() {
                    @Override
                    public void success() {
                        LogUtil.i("uc_ad -> init success");
                        NGAdSdk.start(new NGAdSdk.Callback() {
                            @Override
                            public void success() {
                                LogUtil.i("uc_ad -> start success: " + NGAdSdk.isSdkReady());
                                loadVideoAd(false);
                                loadBannerAD(false);
                                startSplashActivity();
                            }

                            @Override
                            public void fail(int code, String msg) {
                                LogUtil.i("uc_ad -> start fail: " + " code = " + code + " msg = " + msg);
                            }
                        });
                    }

                    @Override
                    public void fail(int code, String msg) {
                        LogUtil.i("uc_ad -> init fail, code = " + code + ", msg = " + msg);
                    }
                });
            }
        });
    }

    /**
     * getDevImei falls back to the NGCustomController default. The Android id, OAID and MAC
     * address come back as empty strings and the custom app list as null. Every isCanUse*
     * permission check returns false, and so does alist.
     */
    private static NGCustomController getNGCustomController() {
        return new NGCustomController() {

            @Override
            public String getDevImei() {
                return super.getDevImei();
            }

            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return "";
            }

            @Override
            public List<String> getCustomAppList() {
                return null;
            }

            @Override
            public String getDevOaid() {
                return "";
            }

            @Override
            public String getMacAddress() {
                return "";
            }


            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUseOaid() {
                return false;
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }
        };
    }

    /**
     * Destroys the rewarded ad's mediation manager and the banner ad when they exist. Interstitial
     * and dialog state are left as they are.
     */
    @Override
    public void release() {
        if (mNGRewardVideoAd != null && mNGRewardVideoAd.getMediationManager() != null)
            mNGRewardVideoAd.getMediationManager().destroy();
        if (mBannerExpressAd != null)
            mBannerExpressAd.destroy();
    }

    /**
     * Opens SplashActivity only when a splash placement id is configured. It is called once, after
     * a successful SDK start.
     */
    private void startSplashActivity() {
        if (!FNToolConfig.splashId.isEmpty()) {
            Intent intent = new Intent(mActivity, SplashActivity.class);
            mActivity.startActivity(intent);
        }
    }

    /**
     * All banner state changes happen on the UI thread. The auto-show choice is stored before the
     * request is issued. The 320x100 dp size becomes pixels through dp2px, so at density 3 the SDK
     * receives 960x300.
     */
    private void loadBannerAD(final boolean isAutoShow) {
        LogUtil.i("Banner是否自动播放：" + isAutoShow);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isBannerAutoShow = isAutoShow;
                NGAdSdk.getAdManager().createAdNative(mActivity).loadBannerExpressAd(new AdPlacement.Builder()
                        .setCodeId(FNToolConfig.bannerId)
                        .setImageAcceptedSize(dp2px(320), dp2px(100))
                        .build(), mBannerExpressAdListener);
                isBannerLoading = true;
                isBannerReady = false;
            }
        });
    }

    /**
     * The listener is stored first, so load callbacks reach this caller. When a ready banner has
     * both its ad and its view, it is shown at the bottom centre in a transparent, wrap-content
     * dialog. If either is missing, or nothing is loaded and nothing is loading, a load with
     * auto-show starts. If a load is already running, only auto-show is set.
     */
    @Override
    public void showBannerAD(Activity act, SsjjFNParams params, SsjjFNListener listener) {
        LogUtil.i("展示banner广告");

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerListener = listener;
                if (isBannerReady) {
                    if (mBannerExpressAd != null) {
                        if (mBannerView != null) {
                            if (bannerDialog == null) {
                                bannerDialog = new BannerDialog(mActivity);
                            }

                            WindowManager.LayoutParams attributes = bannerDialog.getAttributes();
                            if (attributes != null) {
                                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                                bannerDialog.setDialogAttributes(attributes);
                                bannerDialog.setBackGroundTransparent();
                            }

                            // A View can have only one parent, so the container is emptied before
                            // mBannerView is added. Re-adding the same view without this would
                            // throw.
                            bannerDialog.getView().removeAllViews();
                            bannerDialog.getView().addView(mBannerView);
                            bannerDialog.show();

                            LogUtil.i("展示banner广告");
                        } else {
                            LogUtil.i("adView is null!");
                            loadBannerAD(true);
                        }
                    } else {
                        LogUtil.i("mBannerExpressAd is null!");
                        loadBannerAD(true);
                    }
                } else if (!isBannerLoading) {
                    LogUtil.i("banner未加载，开始加载");
                    loadBannerAD(true);
                } else {
                    isBannerAutoShow = true;
                    LogUtil.i("banner加载中");
                }
            }
        });

    }

    /**
     * The flags are cleared only when a dialog exists, so the next show loads a new banner. No
     * result is sent to the listener.
     */
    @Override
    public void closeBannerAD(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerDialog != null) {
                    bannerDialog.getView().removeAllViews();
                    bannerDialog.dismiss();
                    isBannerLoading = false;
                    isBannerReady = false;
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. When the video is not ready, failure 1 is sent at once. The
     * video may still play later through auto-show, which gives the same listener a second result
     * from that playback.
     */
    @Override
    public void showVideoAD(Activity act, SsjjFNParams params, SsjjFNListener listener) {

        SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.video, EventString.event_invoke);

        videoListener = listener;
        // Set before any check, so even when a load is already running (and loadVideoAd is
        // skipped), the cached callback still plays the video.
        isVideoAutoShow = true;

        if (!isVideoReady) {
            // 没有加载完成
            LogUtil.e("视频未加载完成，请稍后重试");
            playVideoCallbackOnMainThread(1, "视频未加载完成，请稍后重试");
            if (!isVideoLoading) {
                loadVideoAd(true);
            }
            return;
        }

        if (mNGRewardVideoAd != null) {
            // Being ready alone is not enough: the mediation manager must also report isReady
            // before the ad is shown.
            if (mNGRewardVideoAd.getMediationManager() != null && mNGRewardVideoAd.getMediationManager().isReady()) {
                mNGRewardVideoAd.showRewardVideoAd(mActivity);
                LogUtil.i("激励视频 -> mNGRewardVideoAd.showRewardVideoAd");
            } else {
                LogUtil.i("uc激励视频 -> mNGRewardVideoAd is not ready");
                //没缓存的时候，重新加载
                isVideoReady = false;
                playVideoCallbackOnMainThread(1, "视频未加载完成，请稍后重试");
                loadVideoAd(false);
            }
        } else {
            LogUtil.i("激励视频 -> mNGRewardVideoAd is null");
            loadVideoAd(false);
        }
    }

    /**
     * Replies with three states: 0 when ready, 1 while loading, and 1 with the stored error
     * otherwise. With a null listener it only logs and returns, so no load is started.
     */
    @Override
    public void hasLoadedVideo(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        if (listener == null) {
            LogUtil.e("SsjjFNListener is null! Video is ready ? " + isVideoReady);
            return;
        }

        if (isVideoReady) {
            LogUtil.i("视频已就绪");
            listener.onCallback(0, "视频已就绪", new SsjjFNParams());
        } else if (isVideoLoading) {
            LogUtil.i("视频正在加载中，请稍后");
            listener.onCallback(1, "视频正在加载中，请稍后", new SsjjFNParams());
        } else {
            LogUtil.i("视频已加载失败，错误信息：" + mRewardAdLoadErrorMsg);
            listener.onCallback(1, "视频已加载失败，错误信息：" + mRewardAdLoadErrorMsg, new SsjjFNParams());
        }

        if (!isVideoReady) {
            // 没有加载完成，加载视频，视频未加载完成isVideoAutoShow为false，不会触发广告播放
            loadVideoAd(false);
        }

    }

    /**
     * The two guards limit repeated calls to one request at a time. The flags are set on the
     * caller's thread before posting, so a second call made before the runnable runs is also
     * skipped. isVideoAutoShow is set inside the runnable.
     */
    private void loadVideoAd(final boolean isAutoShow) {
        if (isVideoReady) {
            LogUtil.i("Video is ready, cancel load again");
            return;
        }

        if (isVideoLoading) {
            // 正在加载，不重复执行了
            LogUtil.i("Video is loading, cancel load again");
            return;
        }

        LogUtil.i("Start load video ad");
        isVideoLoading = true;
        isVideoReady = false;
        mRewardAdLoadErrorMsg = "";

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isVideoAutoShow = isAutoShow;
                // A horizontal game loads landscape ads, any other portrait. Interstitials load the
                // same way.
                int orientation = FNToolConfig.isHorizontal ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;

                NGAdSdk.getAdManager().createAdNative(mActivity).loadRewardVideoAd(new AdPlacement.Builder()
                        .setCodeId(FNToolConfig.videoId)
                        .setOrientation(orientation)
                        .build(), mRewardVideoAdListener);
            }
        });
    }

    /**
     * The result is dropped when no listener is registered. Otherwise it is posted to the UI
     * thread with an empty SsjjFNParams.
     */
    private void interstitialCallBackOnMainThread(final int code, final String msg) {
        if (interstitialListener == null)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialListener.onCallback(code, msg, new SsjjFNParams());
            }
        });
    }

    private void bannerCallBackOnMainThread(final int code, final String msg) {
        if (bannerListener == null)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerListener.onCallback(code, msg, new SsjjFNParams());
            }
        });
    }

    /**
     * isVideoResultSent is set before the null check, so a result counts as sent for onAdClose
     * even when no listener receives it.
     */
    private void playVideoCallbackOnMainThread(final int code, final String msg) {
        isVideoResultSent = true;
        if (videoListener == null)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoListener.onCallback(code, msg, new SsjjFNParams());
            }
        });
    }

    /**
     * The invoke event is recorded on the caller's thread before anything else. The rest follows
     * the banner logic: show when ready with an ad, load with auto-show when the ad is missing or
     * not loading, or only set auto-show while a load is pending. The interaction listener is
     * attached just before each show.
     */
    @Override
    public void showInterstitialAD(final Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
        SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.insert, EventString.event_invoke);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialListener = listener;

                if (isInterstitialReady) {
                    if (mInterstitialVideoAd != null) {
                        mInterstitialVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
                        mInterstitialVideoAd.showFullScreenVideoAd(mActivity);
                    } else {
                        LogUtil.i(FNToolConfig.fn_pluginTag, "mInterstitialAd is null");
                        loadInterstitialAd(true);
                    }
                } else if (!isInterstitialLoading) {
                    LogUtil.i(FNToolConfig.fn_pluginTag, "插屏未加载，开始加载");
                    loadInterstitialAd(true);
                } else {
                    LogUtil.i(FNToolConfig.fn_pluginTag, "插屏加载中");
                    isInterstitialAutoShow = true;
                }
            }
        });

    }

    /**
     * Uses the same orientation rule as loadVideoAd. The flags are set on the UI thread right
     * after the request is issued.
     */
    private void loadInterstitialAd(final boolean isAutoShow) {
        LogUtil.i("插屏是否自动播放：" + isAutoShow);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isInterstitialAutoShow = isAutoShow;
                int orientation = FNToolConfig.isHorizontal ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;

                NGAdSdk.getAdManager().createAdNative(mActivity).loadFullScreenVideoAd(new AdPlacement.Builder()
                        .setCodeId(FNToolConfig.insertId)
                        .setOrientation(orientation)
                        .build(), mInterstitialAdListener);
                isInterstitialLoading = true;
                isInterstitialReady = false;
            }
        });
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel for positive values. At density
     * 2.625, 100 dp gives 262.5 + 0.5 = 263 px.
     */
    public int dp2px(float dpValue) {
        return (int) (mActivity.getResources().getDisplayMetrics().density * dpValue + 0.5f);
    }
}
