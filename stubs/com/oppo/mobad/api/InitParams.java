// Stand-in for the ad SDK, used to run the library on the Robolectric host; not the real SDK.
package com.oppo.mobad.api;

public class InitParams {

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
