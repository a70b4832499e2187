/*
 * Abstract binding for the splash screen, exposing only its icon image view.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    public final ImageView splashIcon;

    protected ActivitySplashBinding(Object c, View root, int n, ImageView splashIcon) {
        super(c, root, n);
        this.splashIcon = splashIcon;
    }
}
