/*
 * Abstract binding for a message dialog layout. It exposes title and detail texts, a single OK
 * button, and a container holding yes and cancel buttons, all set once by the constructor, and it
 * has no inflate helper of its own.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;

public abstract class MessageDialogBinding extends ViewDataBinding {
    public final TextView dialogTitle;
    public final TextView dialogDetail;
    public final Button btnOK;
    public final LinearLayout yesNoCont;
    public final Button btnYes;
    public final Button btnCancel;

    protected MessageDialogBinding(Object c, View root, int n, TextView dialogTitle, TextView dialogDetail, Button btnOK, LinearLayout yesNoCont, Button btnYes, Button btnCancel) {
        super(c, root, n);
        this.dialogTitle = dialogTitle;
        this.dialogDetail = dialogDetail;
        this.btnOK = btnOK;
        this.yesNoCont = yesNoCont;
        this.btnYes = btnYes;
        this.btnCancel = btnCancel;
    }
}
