/*
 * Maps the upload screen's nine views by id into slots 1 to 9 and casts them into the parent's
 * fields. Slots 1 to 4 are the scan images, 5 to 8 the view images, and 9 the list. Nothing is
 * bound, so every binding override is empty.
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import com.talrilio.mipeople.R;

public class UploadDocFragmentBindingImpl extends UploadDocFragmentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgScanPhoto, 1);
        sViewsWithIds.put(R.id.imgScanPassport, 2);
        sViewsWithIds.put(R.id.imgScanBirthCert, 3);
        sViewsWithIds.put(R.id.imgScanSiaLic, 4);
        sViewsWithIds.put(R.id.imgViewPhoto, 5);
        sViewsWithIds.put(R.id.imgViewPassport, 6);
        sViewsWithIds.put(R.id.imgViewCert, 7);
        sViewsWithIds.put(R.id.imgViewSia, 8);
        sViewsWithIds.put(R.id.listView, 9);
    }

    public UploadDocFragmentBindingImpl(DataBindingComponent c, View root) {
        // Ten slots: the root at 0 plus indices 1 to 9, so a new table entry needs a larger count.
        this(c, root, mapBindings(c, root, 10, null, sViewsWithIds));
    }

    private UploadDocFragmentBindingImpl(DataBindingComponent c, View root, Object[] b) {
        // Each cast must match the layout's view type, or construction fails with
        // ClassCastException.
        super(c, root, 0, (ImageView) b[1], (ImageView) b[2], (ImageView) b[3], (ImageView) b[4], (ImageView) b[5], (ImageView) b[6], (ImageView) b[7], (ImageView) b[8], (ListView) b[9]);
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
