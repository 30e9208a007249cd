/*
 * Stand-in for the ad SDK's dislike (close reason) types.
 */
package cn.sirius.nga.dislike;

public interface NGAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
