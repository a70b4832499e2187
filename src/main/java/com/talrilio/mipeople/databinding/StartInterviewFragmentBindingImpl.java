/*
 * Binds a CandidatesModel to the recommendation and remarks text views of the start-interview
 * screen. setCandidateData stores the model, sets dirty bit 1 and requests a rebind, and
 * invalidateAll sets bit 2. executeBindings takes and clears the bits under the object's lock
 * before copying both strings, or null when no model is set. Four further views are only found by
 * id and exposed through the parent.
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

public class StartInterviewFragmentBindingImpl extends StartInterviewFragmentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The id-mapped views take slots 3 to 6 because slots 1 and 2 hold the two bound text
        // views, which is why mapBindings gets seven slots.
        sViewsWithIds.put(R.id.startInterviewCont, 3);
        sViewsWithIds.put(R.id.txtGuideline, 4);
        sViewsWithIds.put(R.id.btnStart, 5);
        sViewsWithIds.put(R.id.resultCont, 6);
    }

    private final TextView mboundView1;
    private final TextView mboundView2;
    private long mDirtyFlags;

    public StartInterviewFragmentBindingImpl(DataBindingComponent c, View root) {
        this(c, root, mapBindings(c, root, 7, null, sViewsWithIds));
    }

    private StartInterviewFragmentBindingImpl(DataBindingComponent c, View root, Object[] b) {
        super(c, root, 0, (LinearLayout) b[3], (TextView) b[4], (Button) b[5], (LinearLayout) b[6]);
        root.setTag(null);
        mboundView1 = (TextView) b[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) b[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // Any other variable id returns false and leaves the binding unchanged, and a value for
        // this id that is not a CandidatesModel throws ClassCastException.
        if (id != BR.candidateData) return false;
        setCandidateData((CandidatesModel) v);
        return true;
    }

    public void setCandidateData(CandidatesModel candidateData) {
        mCandidateData = candidateData;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.candidateData);
        requestRebind();
    }

    protected boolean onFieldChange(int id, Object o, int f) { return false; }

    protected void executeBindings() {
        long d;
        synchronized (this) {
            d = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 3 tests both dirty bits: a d of 1 after a new model or 2 after invalidateAll both
        // refresh the texts.
        if ((d & 3) != 0) {
            CandidatesModel m = mCandidateData;
            boolean n = m == null;
            TextViewBindingAdapter.setText(mboundView1, n ? null : m.getRecommendation());
            TextViewBindingAdapter.setText(mboundView2, n ? null : m.getRemarks());
        }
    }
}
