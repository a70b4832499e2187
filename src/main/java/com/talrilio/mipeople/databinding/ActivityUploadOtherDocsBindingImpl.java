/*
 * Maps the upload layout into five slots and binds no variables itself; each pass only runs the
 * included header's bindings.
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import com.talrilio.mipeople.R;

public class ActivityUploadOtherDocsBindingImpl extends ActivityUploadOtherDocsBinding {
    /**
     * Slot 0 is the root and slot 1 the app_header include inside it; slots 2 to 4 are the list
     * and the two buttons, found by id.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(R.id.add, 3);
        sViewsWithIds.put(R.id.upload, 4);
    }

    public ActivityUploadOtherDocsBindingImpl(DataBindingComponent c, View root) {
        this(c, root, mapBindings(c, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityUploadOtherDocsBindingImpl(DataBindingComponent c, View root, Object[] b) {
        super(c, root, 0, (AppHeaderBinding) b[1], (ListView) b[2], (Button) b[3], (Button) b[4]);
        // Links the header binding, held here under the field name header, to this one as its
        // container.
        setContainedBinding(header);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {}

    public boolean hasPendingBindings() { return false; }

    public boolean setVariable(int id, Object v) { return false; }

    protected boolean onFieldChange(int id, Object o, int f) { return false; }

    /**
     * There is no data of its own to bind, so each pass only runs the header's bindings.
     */
    protected void executeBindings() {
        executeBindingsOn(header);
    }
}
