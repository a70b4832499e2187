/*
 * Abstract binding for the start-interview screen. It exposes the start container, guideline text,
 * start button and result container, and holds a bindable CandidatesModel that the subclass setter
 * pushes into the layout's recommendation and remarks texts.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.talrilio.mipeople.models.CandidatesModel;

public abstract class StartInterviewFragmentBinding extends ViewDataBinding {
    public final LinearLayout startInterviewCont;
    public final TextView txtGuideline;
    public final Button btnStart;
    public final LinearLayout resultCont;
    /**
     * Null until setCandidateData runs, and getCandidateData returns the last stored value.
     */
    @Bindable
    protected CandidatesModel mCandidateData;

    protected StartInterviewFragmentBinding(Object c, View root, int n, LinearLayout startInterviewCont, TextView txtGuideline, Button btnStart, LinearLayout resultCont) {
        super(c, root, n);
        this.startInterviewCont = startInterviewCont;
        this.txtGuideline = txtGuideline;
        this.btnStart = btnStart;
        this.resultCont = resultCont;
    }

    public abstract void setCandidateData(CandidatesModel candidateData);

    public CandidatesModel getCandidateData() {
        return mCandidateData;
    }
}
