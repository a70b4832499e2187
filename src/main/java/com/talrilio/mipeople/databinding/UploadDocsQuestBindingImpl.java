/*
 * Wires the upload-document question layout to its binding class. A static table puts the included
 * header layout in slot 1 and fourteen views, found by id, in slots 2 to 15. The public
 * constructor has mapBindings fill a sixteen-slot array from the inflated root, and the private
 * constructor casts each slot into the superclass fields in that fixed order. No variables are
 * bound here, so running the bindings only runs the header's.
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import com.talrilio.mipeople.R;

public class UploadDocsQuestBindingImpl extends UploadDocsQuestBinding {
    /**
     * Slot 0 is the layout that holds the header include, slot 1 is the header binding and slots 2
     * to 15 are the views with ids below; 16 is the total.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        sViewsWithIds.put(R.id.txtExpire, 2);
        sViewsWithIds.put(R.id.txtOrignal, 3);
        sViewsWithIds.put(R.id.txtLegal, 4);
        sViewsWithIds.put(R.id.txtRelated, 5);
        sViewsWithIds.put(R.id.swtExpire, 6);
        sViewsWithIds.put(R.id.swtOrignal, 7);
        sViewsWithIds.put(R.id.swtLegal, 8);
        sViewsWithIds.put(R.id.swtRelated, 9);
        sViewsWithIds.put(R.id.imgFrontSide, 10);
        sViewsWithIds.put(R.id.frameBack, 11);
        sViewsWithIds.put(R.id.imgBackSide, 12);
        sViewsWithIds.put(R.id.imgScanBack, 13);
        sViewsWithIds.put(R.id.editComment, 14);
        sViewsWithIds.put(R.id.btnSubmit, 15);
    }

    public UploadDocsQuestBindingImpl(DataBindingComponent c, View root) {
        // The 16 must match sIncludes and cover the highest slot index, or reading b[15] in the
        // private constructor would go past the end of the array.
        this(c, root, mapBindings(c, root, 16, sIncludes, sViewsWithIds));
    }

    private UploadDocsQuestBindingImpl(DataBindingComponent c, View root, Object[] b) {
        // Each cast must match the widget type the layout declares at that id, or inflating this
        // binding throws ClassCastException.
        super(c, root, 0, (AppHeaderBinding) b[1], (TextView) b[2], (TextView) b[3], (TextView) b[4], (TextView) b[5], (Switch) b[6], (Switch) b[7], (Switch) b[8], (Switch) b[9], (ImageView) b[10], (LinearLayout) b[11], (ImageView) b[12], (ImageView) b[13], (EditText) b[14], (Button) b[15]);
        setContainedBinding(header);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {}

    public boolean hasPendingBindings() { return false; }

    public boolean setVariable(int id, Object v) { return false; }

    protected boolean onFieldChange(int id, Object o, int f) { return false; }

    protected void executeBindings() {
        // The included header is the only binding that has work to run; this layout's own views
        // bind nothing.
        executeBindingsOn(header);
    }
}
