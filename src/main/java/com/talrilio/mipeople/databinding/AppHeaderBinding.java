/*
 * Abstract binding for the app_header layout, which other screens include. It exposes the back
 * button, the logo, the header text and the toggle button.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;

public abstract class AppHeaderBinding extends ViewDataBinding {
    public final ImageView btnBack;
    public final ImageView imgHeaderLogo;
    public final TextView txtHeader;
    public final ImageView btnToggle;

    protected AppHeaderBinding(Object c, View root, int n, ImageView btnBack, ImageView imgHeaderLogo, TextView txtHeader, ImageView btnToggle) {
        super(c, root, n);
        this.btnBack = btnBack;
        this.imgHeaderLogo = imgHeaderLogo;
        this.txtHeader = txtHeader;
        this.btnToggle = btnToggle;
    }
}
