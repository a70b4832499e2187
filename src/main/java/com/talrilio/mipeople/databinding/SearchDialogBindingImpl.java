/*
 * Maps the search dialog's four views by id into slots 1 to 4 of a five-slot array and casts them
 * into the parent's fields in that order. Nothing is bound to variables, so setVariable rejects
 * every id and executeBindings is empty.
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import com.talrilio.mipeople.R;

public class SearchDialogBindingImpl extends SearchDialogBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.editSearch, 1);
        sViewsWithIds.put(R.id.rdoGroup, 2);
        sViewsWithIds.put(R.id.btnSearch, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
    }

    public SearchDialogBindingImpl(DataBindingComponent c, View root) {
        this(c, root, mapBindings(c, root, 5, null, sViewsWithIds));
    }

    private SearchDialogBindingImpl(DataBindingComponent c, View root, Object[] b) {
        // If a view's layout type differs from its cast, for example rdoGroup not being a
        // RadioGroup, construction throws ClassCastException here.
        super(c, root, 0, (EditText) b[1], (RadioGroup) b[2], (Button) b[3], (Button) b[4]);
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
