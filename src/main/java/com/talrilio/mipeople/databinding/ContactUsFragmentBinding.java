/*
 * Abstract binding for a layout with no exposed views or variables, so construction goes straight
 * to ViewDataBinding.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class ContactUsFragmentBinding extends ViewDataBinding {
    protected ContactUsFragmentBinding(Object c, View root, int n) {
        super(c, root, n);
    }
}
