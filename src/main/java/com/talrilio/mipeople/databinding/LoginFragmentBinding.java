/*
 * Abstract binding for the login layout with no exposed views or variables; it only forwards
 * construction.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class LoginFragmentBinding extends ViewDataBinding {
    protected LoginFragmentBinding(Object c, View root, int n) {
        super(c, root, n);
    }
}
