/*
 * Maps the candidates layout into four slots. Having no variables, it binds nothing itself, and
 * each pass only forwards to the included header binding.
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.talrilio.mipeople.R;

public class ActivityCandidatesBindingImpl extends ActivityCandidatesBinding {
    /**
     * Slot 0 is the root and slot 1 the app_header include inside it; slots 2 and 3 are the
     * refresh layout and the list, found by id.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        sViewsWithIds.put(R.id.swipeRefresh, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }

    public ActivityCandidatesBindingImpl(DataBindingComponent c, View root) {
        this(c, root, mapBindings(c, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityCandidatesBindingImpl(DataBindingComponent c, View root, Object[] b) {
        super(c, root, 0, (AppHeaderBinding) b[1], (SwipeRefreshLayout) b[2], (ListView) b[3]);
        // Links the header binding to this one as its container.
        setContainedBinding(headerCont);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * There is no dirty state, so invalidating does nothing and hasPendingBindings always reports
     * nothing pending.
     */
    public void invalidateAll() {}

    public boolean hasPendingBindings() { return false; }

    public boolean setVariable(int id, Object v) { return false; }

    protected boolean onFieldChange(int id, Object o, int f) { return false; }

    protected void executeBindings() {
        executeBindingsOn(headerCont);
    }
}
