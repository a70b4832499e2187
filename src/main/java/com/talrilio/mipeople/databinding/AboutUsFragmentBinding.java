/*
 * Abstract binding for the about-us layout; it exposes no views and no variables.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class AboutUsFragmentBinding extends ViewDataBinding {
    protected AboutUsFragmentBinding(Object c, View root, int n) {
        super(c, root, n);
    }
}
