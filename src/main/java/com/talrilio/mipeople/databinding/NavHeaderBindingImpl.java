/*
 * Maps the header's name and image views by id into slots 1 and 2 of a three-slot array, with the
 * root at 0, and passes them to the parent constructor. No variables exist, so setVariable returns
 * false for every id and executeBindings writes nothing.
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import com.talrilio.mipeople.R;

public class NavHeaderBindingImpl extends NavHeaderBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtName, 1);
        sViewsWithIds.put(R.id.imgEmp, 2);
    }

    public NavHeaderBindingImpl(DataBindingComponent c, View root) {
        this(c, root, mapBindings(c, root, 3, null, sViewsWithIds));
    }

    private NavHeaderBindingImpl(DataBindingComponent c, View root, Object[] b) {
        super(c, root, 0, (TextView) b[1], (ImageView) b[2]);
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
