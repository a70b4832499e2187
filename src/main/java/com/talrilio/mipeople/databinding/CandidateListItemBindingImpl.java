/*
 * Pushes a CandidatesModel into four views of a candidate list row. setCandidate stores the model,
 * sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings later
 * takes and clears the bits under the object's lock and, when either bit is set, writes the image,
 * full name, applied-for role and interview date and time into the views. mDirtyFlags is the state
 * these calls share, and every read or write of it synchronizes on this.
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

public class CandidateListItemBindingImpl extends CandidateListItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only viewContainer is found by id, and its slot 5 is why mapBindings is asked for six
        // slots, one more than the highest index.
        sViewsWithIds.put(R.id.viewContainer, 5);
    }

    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private long mDirtyFlags;

    public CandidateListItemBindingImpl(DataBindingComponent c, View root) {
        this(c, root, mapBindings(c, root, 6, null, sViewsWithIds));
    }

    private CandidateListItemBindingImpl(DataBindingComponent c, View root, Object[] b) {
        super(c, root, 0, (LinearLayout) b[5]);
        root.setTag(null);
        mboundView1 = (ImageView) b[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) b[2];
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
            // Assigns rather than ORs, so a pending bit 1 is folded into a full rebind.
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
        if (id != BR.candidate) return false;
        setCandidate((CandidatesModel) v);
        return true;
    }

    public void setCandidate(CandidatesModel candidate) {
        mCandidate = candidate;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.candidate);
        requestRebind();
    }

    protected boolean onFieldChange(int id, Object o, int f) { return false; }

    protected void executeBindings() {
        long d;
        synchronized (this) {
            d = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 3 covers both bits: d is 1 after setCandidate, 2 after invalidateAll and 3 after
        // both, and each of these enters the branch, while 0 skips it.
        if ((d & 3) != 0) {
            CandidatesModel m = mCandidate;
            // A null model clears every view instead of reading from it.
            boolean n = m == null;
            CandidatesModel.setImage(mboundView1, n ? null : m.getImage());
            TextViewBindingAdapter.setText(mboundView2, n ? null : m.getCandidateFName() + " " + m.getCandidateLName());
            TextViewBindingAdapter.setText(mboundView3, n ? null : m.getAppliedFor());
            TextViewBindingAdapter.setText(mboundView4, n ? null : m.getInterviewDate() + " " + m.getInterviewTime());
        }
    }
}
