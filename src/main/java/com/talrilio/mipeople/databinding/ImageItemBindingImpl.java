/*
 * Connects the image_item views to the binding. The static table maps each view id to a slot,
 * mapBindings fills a three-slot array with the root at 0, and the private constructor casts slots
 * 1 and 2 into the image and edit fields. With no variables to bind, the other overrides do
 * nothing.
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import com.talrilio.mipeople.R;

public class ImageItemBindingImpl extends ImageItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.edit, 2);
    }

    public ImageItemBindingImpl(DataBindingComponent c, View root) {
        this(c, root, mapBindings(c, root, 3, null, sViewsWithIds));
    }

    private ImageItemBindingImpl(DataBindingComponent c, View root, Object[] b) {
        super(c, root, 0, (ImageView) b[1], (Button) b[2]);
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
