// Stand-in for the ad SDK, used to run the library on the Robolectric host; not the real SDK.
package com.oppo.mobad.api.params;

public class NativeAdSize {
    private int widthInDp;
    private int heightInDp;

    public int getWidthInDp() {
        return widthInDp;
    }

    public int getHeightInDp() {
        return heightInDp;
    }

    public static class Builder {
        private final NativeAdSize size = new NativeAdSize();

        public Builder setWidthInDp(int dp) {
            size.widthInDp = dp;
            return this;
        }

        public Builder setHeightInDp(int dp) {
            size.heightInDp = dp;
            return this;
        }

        public NativeAdSize build() {
            return size;
        }
    }
}
