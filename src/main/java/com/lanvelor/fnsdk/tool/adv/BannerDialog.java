package com.lanvelor.fnsdk.tool.adv;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog without a title that holds a banner view in its container.
 */
public class BannerDialog extends Dialog {

    private final FrameLayout container;

    public BannerDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(activity);
        setContentView(container);
    }

    /** The container that the banner view goes into. */
    public FrameLayout getView() {
        return container;
    }

    public WindowManager.LayoutParams getAttributes() {
        return getWindow().getAttributes();
    }

    public void setDialogAttributes(WindowManager.LayoutParams attributes) {
        getWindow().setAttributes(attributes);
    }

    public void setBackGroundTransparent() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
