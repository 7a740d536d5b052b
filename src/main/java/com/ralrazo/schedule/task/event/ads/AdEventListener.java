/*
 * Ad callbacks: loaded (untyped ad object), clicked, closed, load error message.
 */
package com.ralrazo.schedule.task.event.ads;

public interface AdEventListener {
    void onAdLoaded(Object adObject);
    void onAdClicked();
    void onAdClosed();
    void onLoadError(String adError);
}
