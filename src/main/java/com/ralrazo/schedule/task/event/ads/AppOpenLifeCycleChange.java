/*
 * Callback pair for the app moving to foreground or background.
 */
package com.ralrazo.schedule.task.event.ads;

public interface AppOpenLifeCycleChange {
    void onForeground();

    void onBackground();
}
