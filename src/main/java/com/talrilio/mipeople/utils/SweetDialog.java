/*
 * Each instance holds one "Loading..." progress dialog that the user cannot cancel. Show and
 * dismiss must be called on the same instance.
 */
package com.talrilio.mipeople.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class SweetDialog {

    private final ProgressDialog dialog;

    public SweetDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
    }

    public void showLoadingDialog() {
        dialog.show();
    }

    public void dismissLoadingDialog() {
        // Because of this check, dismissing twice, or without a show first, does nothing.
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
