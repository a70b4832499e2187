/*
 * Abstract binding for an image dialog layout, exposing its image view and OK button as final
 * fields set once by the constructor.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;

public abstract class ShowImageDialogBinding extends ViewDataBinding {
    public final ImageView imgDialog;
    public final Button btnOK;

    protected ShowImageDialogBinding(Object c, View root, int n, ImageView imgDialog, Button btnOK) {
        super(c, root, n);
        this.imgDialog = imgDialog;
        this.btnOK = btnOK;
    }
}
