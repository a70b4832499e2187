/*
 * Finds the header layout's four views by id and puts them in slots 1 to 4. It holds no data, so
 * its own bindings do nothing, and the screens that include it call them on each pass.
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import com.talrilio.mipeople.R;

public class AppHeaderBindingImpl extends AppHeaderBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.imgHeaderLogo, 2);
        sViewsWithIds.put(R.id.txtHeader, 3);
        sViewsWithIds.put(R.id.btnToggle, 4);
    }

    public AppHeaderBindingImpl(DataBindingComponent c, View root) {
        // Five slots: the root plus the back, logo, text and toggle views, in that order.
        this(c, root, mapBindings(c, root, 5, null, sViewsWithIds));
    }

    private AppHeaderBindingImpl(DataBindingComponent c, View root, Object[] b) {
        // The casts follow the id map: slots 1, 2 and 4 are images and slot 3 is text.
        super(c, root, 0, (ImageView) b[1], (ImageView) b[2], (TextView) b[3], (ImageView) b[4]);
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
