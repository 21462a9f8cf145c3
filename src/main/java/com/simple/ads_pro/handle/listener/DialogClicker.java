/*
 * Callback pair that a yes/no dialog uses to report which answer was chosen.
 */
package com.simple.ads_pro.handle.listener;

/**
 * Answers of a yes/no dialog such as SureExitDialog.
 */
public interface DialogClicker {
    void yesClicked();

    void noClicked();
}
