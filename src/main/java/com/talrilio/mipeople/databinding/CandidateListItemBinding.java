/*
 * Abstract binding for one candidate list row. It keeps the row's container layout and a bindable
 * CandidatesModel, leaves applying the model to the subclass's setCandidate, and inflates
 * candidate_list_item through the static helper.
 */
package com.talrilio.mipeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.models.CandidatesModel;

public abstract class CandidateListItemBinding extends ViewDataBinding {
    public final LinearLayout viewContainer;
    /**
     * Stays null until setCandidate runs, and getCandidate returns whatever was last stored,
     * including null.
     */
    @Bindable
    protected CandidatesModel mCandidate;

    protected CandidateListItemBinding(Object c, View root, int n, LinearLayout viewContainer) {
        super(c, root, n);
        this.viewContainer = viewContainer;
    }

    public abstract void setCandidate(CandidatesModel candidate);

    public CandidatesModel getCandidate() {
        return mCandidate;
    }

    public static CandidateListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.candidate_list_item, root, attachToRoot, null);
    }
}
