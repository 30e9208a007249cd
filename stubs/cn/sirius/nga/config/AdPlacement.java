/*
 * Stand-in for the ad SDK's ad request: which ad (code id), the view size it accepts and the
 * screen orientation.
 */
package cn.sirius.nga.config;

public class AdPlacement {

    private String codeId;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private int orientation;

    public String getCodeId() {
        return codeId;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public static class Builder {

        private final AdPlacement placement = new AdPlacement();

        public Builder setCodeId(String codeId) {
            placement.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            placement.imgAcceptedWidth = width;
            placement.imgAcceptedHeight = height;
            return this;
        }

        /** 1 for portrait, 2 for landscape. */
        public Builder setOrientation(int orientation) {
            placement.orientation = orientation;
            return this;
        }

        public AdPlacement build() {
            return placement;
        }
    }
}
