/*
 * A binding with nothing to bind: mapBindings collects only the root, and every refresh method
 * does nothing.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class AboutUsFragmentBindingImpl extends AboutUsFragmentBinding {
    public AboutUsFragmentBindingImpl(DataBindingComponent c, View root) {
        // A count of 1 covers only the root slot, so no include table or id map is passed.
        this(c, root, mapBindings(c, root, 1, null, null));
    }

    private AboutUsFragmentBindingImpl(DataBindingComponent c, View root, Object[] b) {
        super(c, root, 0);
        // Clears the layout tag left by inflation; setRootTag then stores this binding on the root
        // view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {}

    public boolean hasPendingBindings() { return false; }

    public boolean setVariable(int id, Object v) { return false; }

    protected boolean onFieldChange(int id, Object o, int f) { return false; }

    protected void executeBindings() {}
}
