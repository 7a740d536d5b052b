package com.ralrazo.schedule.task.event.utils;

import android.app.Activity;

/**
 * Process-wide singleton for banner requests, obtained through getInstance like LanguagesPreLoad.
 */
public class ADS {
    private static volatile ADS sInstance;

    public static ADS getInstance() {
        if (sInstance == null) {
            synchronized (ADS.class) {
                if (sInstance == null) {
                    sInstance = new ADS();
                }
            }
        }
        return sInstance;
    }

    /**
     * The app has no ad service, so there is no banner to request and this does nothing. The
     * caller opens its next screen right after, whatever happens here.
     */
    public void RequestBanner_setting(Activity activity, int type) {
    }
}
