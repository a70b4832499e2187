/*
 * Abstract binding for the interview footer layout, exposing its radio group, comment field and
 * submit button as final fields set once by the constructor.
 */
package com.talrilio.mipeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.talrilio.mipeople.R;

public abstract class InterviewQuestFooterBinding extends ViewDataBinding {
    public final RadioGroup radioGroup;
    public final EditText interviewComment;
    public final Button btnSubmit;

    protected InterviewQuestFooterBinding(Object c, View root, int n, RadioGroup radioGroup, EditText interviewComment, Button btnSubmit) {
        super(c, root, n);
        this.radioGroup = radioGroup;
        this.interviewComment = interviewComment;
        this.btnSubmit = btnSubmit;
    }

    /**
     * When attachToRoot is false, the returned binding's root is not yet added to root, so the
     * caller must add it to a parent itself.
     */
    public static InterviewQuestFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.interview_quest_footer, root, attachToRoot, null);
    }
}
