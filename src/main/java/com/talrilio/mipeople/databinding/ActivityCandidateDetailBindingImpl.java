/*
 * Fills the candidate detail layout from a CandidatesModel. Setting the model marks bit 1 dirty
 * and requests a rebind. executeBindings later takes and clears the flags, then writes the image,
 * full name and applied-for text into three views that have no ids and runs the header's bindings.
 * The dirty flags are only read or written inside synchronized(this).
 */
package com.talrilio.mipeople.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talrilio.mipeople.BR;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.models.CandidatesModel;

public class ActivityCandidateDetailBindingImpl extends ActivityCandidateDetailBinding {
    /**
     * Eight view slots: the root is slot 0, and the app_header include inside it fills slot 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        // Slots 5 to 7 are found by id; slots 2 to 4 hold the three bound views, which have no ids
        // here.
        sViewsWithIds.put(R.id.welcomeCont, 5);
        sViewsWithIds.put(R.id.btnStartInterview, 6);
        sViewsWithIds.put(R.id.btnUploadDoc, 7);
    }

    private final ImageView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private long mDirtyFlags;

    public ActivityCandidateDetailBindingImpl(DataBindingComponent c, View root) {
        this(c, root, mapBindings(c, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityCandidateDetailBindingImpl(DataBindingComponent c, View root, Object[] b) {
        super(c, root, 0, (AppHeaderBinding) b[1], (LinearLayout) b[5], (Button) b[6], (Button) b[7]);
        // Links the header binding to this one as its container.
        setContainedBinding(headerCont);
        root.setTag(null);
        mboundView2 = (ImageView) b[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) b[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) b[4];
        mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the second dirty bit. Both it and the model bit fall inside the mask 3
            // used by executeBindings, so a full invalidate refreshes all three views.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int id, Object v) {
        if (id != BR.viewModel) return false;
        setViewModel((CandidatesModel) v);
        return true;
    }

    public void setViewModel(CandidatesModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // |= adds the model bit and keeps any pending bit 2.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    protected boolean onFieldChange(int id, Object o, int f) { return false; }

    protected void executeBindings() {
        long d;
        synchronized (this) {
            // Copying and resetting in one locked step means a change made during binding sets
            // fresh bits for the next pass.
            d = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 3 takes either bit: flags 1 after setViewModel and flags 2 after invalidateAll both
        // rebind.
        if ((d & 3) != 0) {
            CandidatesModel m = mViewModel;
            // A null model writes null into all three views instead of throwing. With first name
            // "A" and last name "B", the name view shows "A B".
            boolean n = m == null;
            CandidatesModel.setImage(mboundView2, n ? null : m.getImage());
            TextViewBindingAdapter.setText(mboundView3, n ? null : m.getCandidateFName() + " " + m.getCandidateLName());
            TextViewBindingAdapter.setText(mboundView4, n ? null : m.getAppliedFor());
        }
        // Runs the header's bindings on every pass, whatever the flags hold.
        executeBindingsOn(headerCont);
    }
}
