/*
 * Checks the adapter's behaviour under Robolectric: preloading at init, the splash screen, the
 * states of the rewarded video, banner placement and closing, interstitials, release, and recorded
 * events. Each test resets the ids in FNToolConfig so that a test that blanks one does not leak
 * into the next. Each test also builds a fresh activity and adapter and collects every listener
 * result as a "code msg" string. Ad results come through the main looper, so tests assert both
 * before and after idle to see what a call does at once and what it does later.
 */
package com.lanvelor.fnsdk.tool.uc_adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.BannerDialog;

import cn.sirius.nga.ad.NGRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvUCTest {

    /**
     * The start of the failure text when a load fails for an empty id; tests compare with
     * startsWith because the rest of the message is not pinned down.
     */
    private static final String LOAD_ERROR = "code=4003";

    private Activity game;
    private AdvUC adv;
    /**
     * Results are kept in call order as the code, a space, then the message, so "0 " is a success
     * with an empty message.
     */
    private final List<String> results = new ArrayList<>();
    private final SsjjFNListener listener = new SsjjFNListener() {
        @Override
        public void onCallback(int code, String msg, SsjjFNParams params) {
            results.add(code + " " + msg);
        }
    };

    @Before
    public void setUp() {
        FNToolConfig.appId = "app";
        // splashId stays empty unless a test sets it, so by default init opens no splash screen.
        FNToolConfig.splashId = "";
        FNToolConfig.bannerId = "banner";
        FNToolConfig.videoId = "video";
        FNToolConfig.insertId = "insert";
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Init is left to each test because some tests check what happens before the init
        // callbacks have run.
        adv = new AdvUC();
    }

    /**
     * Runs every task due now on the main looper, which is where load and show results arrive.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start() {
        adv.init(game);
        idle();
    }

    private BannerDialog showBanner() {
        adv.showBannerAD(game, null, listener);
        idle();
        // Returns the latest dialog created, or null if no dialog was ever created, as in
        // bannerLoadErrorFails.
        return (BannerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void initPreloadsVideoAndBanner() {
        start();
        adv.hasLoadedVideo(game, null, listener);
        assertEquals(Arrays.asList("0 视频已就绪"), results);
        // There is no idle before this show: a banner preloaded at init must be showing at once.
        adv.showBannerAD(game, null, listener);
        assertTrue("a preloaded banner shows at once", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedInitLoadsNothing() {
        // With an empty app id, init fails, so the video reports failure with a null error message
        // and no banner dialog is made.
        FNToolConfig.appId = "";
        start();
        adv.hasLoadedVideo(game, null, listener);
        assertEquals(Arrays.asList("1 视频已加载失败，错误信息：null"), results);
        adv.showBannerAD(game, null, listener);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashOpensForItsIdAndClosesWhenTheAdEnds() {
        FNToolConfig.splashId = "splash";
        start();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        idle();
        ViewGroup content = splash.get().findViewById(android.R.id.content);
        // The content view holds the activity's container, which must hold the single splash view
        // once the load result has arrived.
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());
        assertFalse(splash.get().isFinishing());
        // The splash stays up until three seconds pass on the main looper; its close then finishes
        // the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashStaysClosedWithoutIdAndFinishesOnLoadError() {
        start();
        assertNull(shadowOf(game).getNextStartedActivity());

        // Started directly with the empty splash id, the load ends in an error and the activity
        // finishes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void readyVideoPlaysAndRewardsThenTheNextIsPreloaded() {
        start();
        adv.showVideoAD(game, null, listener);
        idle();
        // A ready video reports one success with an empty message once its show, reward and close
        // callbacks have run.
        assertEquals(Arrays.asList("0 "), results);
        adv.hasLoadedVideo(game, null, listener);
        assertEquals("0 视频已就绪", results.get(1));
        assertEquals("one load at init, one after close", 2, countLogs("Start load video ad"));
    }

    @Test
    public void videoNotReadyFailsAtOnceThenPlaysWhenCached() {
        // With no idle after init, the show comes before the video is cached. It fails at once,
        // and the later idle then brings a success for the same call without a second show.
        adv.init(game);
        adv.showVideoAD(game, null, listener);
        assertEquals(Arrays.asList("1 视频未加载完成，请稍后重试"), results);
        idle();
        assertEquals(Arrays.asList("1 视频未加载完成，请稍后重试", "0 "), results);
    }

    @Test
    public void videoLoadErrorFailsAndIsReportedByHasLoadedVideo() {
        FNToolConfig.videoId = "";
        start();
        adv.showVideoAD(game, null, listener);
        idle();
        assertEquals(2, results.size());
        // The load error is the second of the two results, and its message starts with the SDK's
        // error code.
        assertTrue(results.get(1), results.get(1).startsWith("1 " + LOAD_ERROR));
        adv.hasLoadedVideo(game, null, listener);
        assertTrue(results.get(2), results.get(2).startsWith("1 视频已加载失败，错误信息：" + LOAD_ERROR));
    }

    @Test
    public void hasLoadedVideoReportsFailedLoadingReadyAndStartsALoad() {
        adv.init(game);
        // A null listener must not throw, and it adds no result.
        adv.hasLoadedVideo(game, null, null);
        adv.hasLoadedVideo(game, null, listener);
        adv.hasLoadedVideo(game, null, listener);
        idle();
        adv.hasLoadedVideo(game, null, listener);
        assertEquals(Arrays.asList("1 视频已加载失败，错误信息：null", "1 视频正在加载中，请稍后", "0 视频已就绪"), results);
    }

    @Test
    public void bannerShowsAtTheBottomAndItsCloseMarkClosesTheDialog() {
        start();
        BannerDialog dialog = showBanner();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("0 banner广告展示成功"), results);
        // The banner dialog sits centred at the bottom of the window, and the banner inside it
        // measures 320 by 100 dp, converted to pixels.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, dialog.getAttributes().gravity);
        View banner = dialog.getView().getChildAt(0);
        assertEquals(adv.dp2px(320), banner.getLayoutParams().width);
        assertEquals(adv.dp2px(100), banner.getLayoutParams().height);

        ArrayList<View> closeMarks = new ArrayList<>();
        // The close mark is found by its content description "close"; clicking it must hide the
        // dialog.
        banner.findViewsWithText(closeMarks, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        closeMarks.get(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerLoadErrorFails() {
        FNToolConfig.bannerId = "";
        start();
        // showBanner returns null because no dialog was ever created for the failed load.
        assertNull(showBanner());
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("1 banner展示失败: " + LOAD_ERROR));
    }

    @Test
    public void closeBannerEmptiesTheDialogAndTheNextShowLoadsAFreshOne() {
        start();
        BannerDialog dialog = showBanner();
        View first = dialog.getView().getChildAt(0);
        adv.closeBannerAD(game, null, listener);
        // closeBannerAD hides the dialog and removes the banner view from it, yet the same dialog
        // object is shown again on the next show.
        assertFalse(dialog.isShowing());
        assertEquals(0, dialog.getView().getChildCount());

        adv.showBannerAD(game, null, listener);
        // The dialog shows only after idle, once a new banner has loaded.
        assertFalse("a fresh banner is loaded first", dialog.isShowing());
        idle();
        assertTrue(dialog.isShowing());
        assertNotSame(first, dialog.getView().getChildAt(0));
        assertEquals(Arrays.asList("0 banner广告展示成功", "0 banner广告展示成功"), results);
    }

    @Test
    public void interstitialLoadsPlaysAndPreloadsTheNext() {
        start();
        adv.showInterstitialAD(game, null, listener);
        idle();
        assertEquals(Arrays.asList("0 插屏广告展示成功"), results);
        // countLogs counts two cached interstitials: the one loaded at init and the one loaded
        // after the first has played.
        assertEquals(2, countLogs("插屏 -> onFullScreenVideoCached"));
    }

    @Test
    public void interstitialLoadErrorFails() {
        FNToolConfig.insertId = "";
        start();
        adv.showInterstitialAD(game, null, listener);
        idle();
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("1 " + LOAD_ERROR));
    }

    @Test
    public void releaseDestroysTheVideoAndTheBanner() {
        start();
        adv.release();
        adv.showVideoAD(game, null, listener);
        showBanner();
        // After release, the video reports that it is not ready, and the banner call adds no
        // result even after idle.
        assertEquals("the released video fails and is loaded anew", Arrays.asList("1 视频未加载完成，请稍后重试"), results);
        adv.showVideoAD(game, null, listener);
        idle();
        // The second show plays the video that was loaded again after the first show failed.
        assertEquals("0 ", results.get(1));
    }

    @Test
    public void videoClosedWithoutAValidRewardFailsOnce() throws Exception {
        start();
        adv.showVideoAD(game, null, listener);
        idle();
        results.clear();
        // The adapter's reward listener is read by reflection so that the test can call the SDK
        // callbacks in any order; the test breaks if the field is renamed.
        Field field = AdvUC.class.getDeclaredField("mRewardAdInteractionListener");
        field.setAccessible(true);
        NGRewardVideoAd.RewardAdInteractionListener sdk = (NGRewardVideoAd.RewardAdInteractionListener) field.get(adv);
        sdk.onAdShow();
        // Two sequences follow: an invalid reward then close, and a skip then close. Each must
        // give exactly one failure and no success.
        sdk.onRewardArrived(false, NGRewardVideoAd.REWARD_TYPE_DEFAULT, new Bundle());
        sdk.onAdClose();
        sdk.onAdShow();
        sdk.onSkippedVideo();
        sdk.onAdClose();
        idle();
        assertEquals(Arrays.asList("1 广告被关闭，未获得奖励", "1 广告被跳过"), results);
    }

    @Test
    public void videoAndInterstitialEventsAreRecorded() {
        start();
        adv.showVideoAD(game, null, listener);
        adv.showInterstitialAD(game, null, listener);
        idle();
        List<String> events = new ArrayList<>();
        // Events are read from the tag that SsjjFNLogManager writes to, in the form id|type|event.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SsjjFNLogManager.TAG)) {
            events.add(item.msg);
        }
        // containsAll ignores order and any extra events, such as an interstitial show.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("uc|video|invoke", "uc|video|show",
                "uc|video|videofinish", "uc|video|close", "uc|insert|invoke")));
    }

    /**
     * Counts log entries under every tag whose message equals msg exactly.
     */
    private static int countLogs(String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (msg.equals(item.msg)) {
                count++;
            }
        }
        return count;
    }
}
