/*
 * Stand-in for the ad SDK's banner ad: a blue box of the accepted size saying "Ad", with a close
 * mark. It reports show when its view is attached to a window and click when the box is clicked;
 * the close mark calls the dislike callback. A destroyed ad reports nothing.
 */
package cn.sirius.nga.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.sirius.nga.dislike.NGAdDislike;

public class NGExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    public static final int INTERACTION_TYPE_BROWSER = 2;

    private final FrameLayout view;
    private ExpressAdInteractionListener interactionListener;
    private NGAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    NGExpressAd(Context context, int width, int height) {
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (interactionListener != null && !destroyed) {
                    interactionListener.onAdShow(this, INTERACTION_TYPE_BROWSER);
                }
            }
        };
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null && !destroyed) {
                    interactionListener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
                }
            }
        });

        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView closeMark = new TextView(context);
        closeMark.setText("×");
        closeMark.setTextColor(Color.WHITE);
        closeMark.setContentDescription("close");
        closeMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeCallback != null && !destroyed) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "close", false);
                }
            }
        });
        view.addView(closeMark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, NGAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** The real SDK reports the event to its server; the stand-in has none to report to. */
    public void uploadDislikeEvent(String event) {
    }

    public void destroy() {
        destroyed = true;
    }
}
