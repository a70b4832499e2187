/*
 * Abstract binding for the candidate detail screen. It holds the included header binding, the
 * welcome container, the two buttons and a bindable CandidatesModel. Subclasses implement
 * setViewModel, and getViewModel returns the model last set, which is null until one is set.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.talrilio.mipeople.models.CandidatesModel;

public abstract class ActivityCandidateDetailBinding extends ViewDataBinding {
    public final AppHeaderBinding headerCont;
    public final LinearLayout welcomeCont;
    public final Button btnStartInterview;
    public final Button btnUploadDoc;
    @Bindable
    protected CandidatesModel mViewModel;

    protected ActivityCandidateDetailBinding(Object c, View root, int n, AppHeaderBinding headerCont, LinearLayout welcomeCont, Button btnStartInterview, Button btnUploadDoc) {
        super(c, root, n);
        this.headerCont = headerCont;
        this.welcomeCont = welcomeCont;
        this.btnStartInterview = btnStartInterview;
        this.btnUploadDoc = btnUploadDoc;
    }

    public abstract void setViewModel(CandidatesModel viewModel);

    public CandidatesModel getViewModel() {
        return mViewModel;
    }
}
