/*
 * Stand-in for the ad SDK's splash ad: an orange screen saying "Splash Ad". It reports show when
 * its view is attached to a window and close three seconds later.
 */
package cn.sirius.nga.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class NGSplashAd {

    public interface SplashInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    public static final long DURATION_MS = 3000;

    private final TextView view;
    private SplashInteractionListener interactionListener;

    NGSplashAd(Context context) {
        view = new TextView(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (interactionListener == null) {
                    return;
                }
                interactionListener.onAdShow();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interactionListener.onAdClose();
                    }
                }, DURATION_MS);
            }
        };
        view.setText("Splash Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(230, 81, 0));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(SplashInteractionListener listener) {
        interactionListener = listener;
    }
}
