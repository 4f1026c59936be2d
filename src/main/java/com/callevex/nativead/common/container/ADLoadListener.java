/*
 * Reports whether a native ad loaded, with a message when it failed.
 */
package com.callevex.nativead.common.container;

public interface ADLoadListener {

    void onADLoadSuccess();

    void onADLoadFail(String msg);
}
