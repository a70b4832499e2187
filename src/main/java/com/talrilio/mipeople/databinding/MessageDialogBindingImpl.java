/*
 * Maps the six dialog views by id to slots 1 through 6 and casts them into the parent's fields in
 * declaration order. Nothing is bound, so the remaining overrides do nothing.
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import com.talrilio.mipeople.R;

public class MessageDialogBindingImpl extends MessageDialogBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialogTitle, 1);
        sViewsWithIds.put(R.id.dialogDetail, 2);
        sViewsWithIds.put(R.id.btnOK, 3);
        sViewsWithIds.put(R.id.yesNoCont, 4);
        sViewsWithIds.put(R.id.btnYes, 5);
        sViewsWithIds.put(R.id.btnCancel, 6);
    }

    public MessageDialogBindingImpl(DataBindingComponent c, View root) {
        // Seven slots: the root at 0 plus the six indices from the table.
        this(c, root, mapBindings(c, root, 7, null, sViewsWithIds));
    }

    private MessageDialogBindingImpl(DataBindingComponent c, View root, Object[] b) {
        // The argument order must match the parent constructor: title, detail, OK, the yes/no
        // container, yes, then cancel.
        super(c, root, 0, (TextView) b[1], (TextView) b[2], (Button) b[3], (LinearLayout) b[4], (Button) b[5], (Button) b[6]);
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
