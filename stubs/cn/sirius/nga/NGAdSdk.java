/*
 * Stand-in for the ad SDK's entry point, which a game brings itself; it serves no real ads.
 * Every result comes later on the main looper, never inside the call.
 */
package cn.sirius.nga;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sirius.nga.config.NGAdConfig;

public final class NGAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static boolean initialised;
    private static boolean started;

    private NGAdSdk() {
    }

    /** Fails when the config has no app id. */
    public static void init(Context context, NGAdConfig config, final Callback callback) {
        initialised = !TextUtils.isEmpty(config.getAppId());
        started = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (initialised) {
                    callback.success();
                } else {
                    callback.fail(4001, "app id is empty");
                }
            }
        });
    }

    /** Succeeds after a successful init. */
    public static void start(final Callback callback) {
        started = initialised;
        post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    callback.success();
                } else {
                    callback.fail(4002, "sdk is not initialised");
                }
            }
        });
    }

    public static boolean isSdkReady() {
        return started;
    }

    public static NGAdManager getAdManager() {
        return new NGAdManager();
    }

    /** Runs the task later on the main looper. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
