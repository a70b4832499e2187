/*
 * Maps the main layout into nine slots and binds no variables; each pass only forwards to the
 * header binding. Here the header include sits inside the view in slot 1, not directly in the
 * root.
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.talrilio.mipeople.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Include index 1 places the header inside the view in slot 1, and its binding fills slot
        // 2.
        sIncludes.setIncludes(1, new String[]{"app_header"}, new int[]{2}, new int[]{R.layout.app_header});
        sViewsWithIds.put(R.id.txtName, 3);
        sViewsWithIds.put(R.id.txtCount, 4);
        sViewsWithIds.put(R.id.cardSchInterview, 5);
        sViewsWithIds.put(R.id.cardDoc, 6);
        sViewsWithIds.put(R.id.cardVerify, 7);
        sViewsWithIds.put(R.id.navView, 8);
    }

    public ActivityMainBindingImpl(DataBindingComponent c, View root) {
        this(c, root, mapBindings(c, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent c, View root, Object[] b) {
        // Slot 0 is the root itself, cast to DrawerLayout, so the layout's root must be a
        // DrawerLayout.
        super(c, root, 0, (DrawerLayout) b[0], (AppHeaderBinding) b[2], (TextView) b[3], (TextView) b[4], (LinearLayout) b[5], (LinearLayout) b[6], (LinearLayout) b[7], (NavigationView) b[8]);
        setContainedBinding(headerCont);
        root.setTag(null);
        ((View) b[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {}

    public boolean hasPendingBindings() { return false; }

    public boolean setVariable(int id, Object v) { return false; }

    protected boolean onFieldChange(int id, Object o, int f) { return false; }

    /**
     * There are no variables, so each pass only runs the header's bindings.
     */
    protected void executeBindings() {
        executeBindingsOn(headerCont);
    }
}
