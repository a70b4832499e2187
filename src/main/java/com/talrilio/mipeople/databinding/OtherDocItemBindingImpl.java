/*
 * Maps the row's label and two image views by id to slots 1 to 3, then casts them into the
 * parent's fields in that order. There are no bound variables, so the lifecycle overrides are
 * empty and no rebind is ever pending.
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import com.talrilio.mipeople.R;

public class OtherDocItemBindingImpl extends OtherDocItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtOtherDoc, 1);
        sViewsWithIds.put(R.id.imgScanOtherDoc, 2);
        sViewsWithIds.put(R.id.imgViewOtherDoc, 3);
    }

    public OtherDocItemBindingImpl(DataBindingComponent c, View root) {
        // Four slots: the root at 0 plus the three mapped indices.
        this(c, root, mapBindings(c, root, 4, null, sViewsWithIds));
    }

    private OtherDocItemBindingImpl(DataBindingComponent c, View root, Object[] b) {
        super(c, root, 0, (TextView) b[1], (ImageView) b[2], (ImageView) b[3]);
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
