/*
 * Abstract binding for a navigation header layout, exposing a name text view and an image view
 * that the constructor sets once.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;

public abstract class NavHeaderBinding extends ViewDataBinding {
    public final TextView txtName;
    public final ImageView imgEmp;

    protected NavHeaderBinding(Object c, View root, int n, TextView txtName, ImageView imgEmp) {
        super(c, root, n);
        this.txtName = txtName;
        this.imgEmp = imgEmp;
    }
}
