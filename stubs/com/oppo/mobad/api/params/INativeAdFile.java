// Stand-in for the ad SDK, used to run the library on the Robolectric host; not the real SDK.
package com.oppo.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
