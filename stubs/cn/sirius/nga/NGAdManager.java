/*
 * Stand-in for the ad SDK's ad manager: it hands out the object that loads ads.
 */
package cn.sirius.nga;

import android.content.Context;

import cn.sirius.nga.ad.NGAdBase;

public class NGAdManager {

    public NGAdBase createAdNative(Context context) {
        return new NGAdBase(context);
    }
}
