/*
 * Maps the five question-row views by id to slots 1 through 5 and passes them, cast to their view
 * types, to the parent constructor in that same order. The row has no bound variables, so the
 * lifecycle methods are empty.
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import com.talrilio.mipeople.R;

public class InterviewQuestItemBindingImpl extends InterviewQuestItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtQuestAns, 1);
        sViewsWithIds.put(R.id.txtGuideCont, 2);
        sViewsWithIds.put(R.id.txtAnsGuide, 3);
        sViewsWithIds.put(R.id.commentLayout, 4);
        sViewsWithIds.put(R.id.txtComment, 5);
    }

    public InterviewQuestItemBindingImpl(DataBindingComponent c, View root) {
        // Six slots: the root at 0 plus indices 1 to 5 from the table.
        this(c, root, mapBindings(c, root, 6, null, sViewsWithIds));
    }

    private InterviewQuestItemBindingImpl(DataBindingComponent c, View root, Object[] b) {
        // Each cast depends on its slot holding the view type declared in the layout, and a
        // mismatch throws ClassCastException here.
        super(c, root, 0, (TextView) b[1], (LinearLayout) b[2], (TextView) b[3], (LinearLayout) b[4], (EditText) b[5]);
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
