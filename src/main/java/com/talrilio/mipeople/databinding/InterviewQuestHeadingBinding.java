/*
 * Abstract binding for the interview question heading layout, exposing only its title text view.
 * inflate creates the concrete binding from interview_quest_heading, with the parent and attach
 * flag handled as LayoutInflater handles them.
 */
package com.talrilio.mipeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.talrilio.mipeople.R;

public abstract class InterviewQuestHeadingBinding extends ViewDataBinding {
    public final TextView txtTitle;

    protected InterviewQuestHeadingBinding(Object c, View root, int n, TextView txtTitle) {
        super(c, root, n);
        this.txtTitle = txtTitle;
    }

    public static InterviewQuestHeadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.interview_quest_heading, root, attachToRoot, null);
    }
}
