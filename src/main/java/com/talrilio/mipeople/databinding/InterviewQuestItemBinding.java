/*
 * Abstract binding for one interview question row. It exposes the question-and-answer text, the
 * guide container with its guide text, and the comment container with its editable comment field.
 */
package com.talrilio.mipeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.talrilio.mipeople.R;

public abstract class InterviewQuestItemBinding extends ViewDataBinding {
    public final TextView txtQuestAns;
    public final LinearLayout txtGuideCont;
    public final TextView txtAnsGuide;
    public final LinearLayout commentLayout;
    public final EditText txtComment;

    protected InterviewQuestItemBinding(Object c, View root, int n, TextView txtQuestAns, LinearLayout txtGuideCont, TextView txtAnsGuide, LinearLayout commentLayout, EditText txtComment) {
        super(c, root, n);
        this.txtQuestAns = txtQuestAns;
        this.txtGuideCont = txtGuideCont;
        this.txtAnsGuide = txtAnsGuide;
        this.commentLayout = commentLayout;
        this.txtComment = txtComment;
    }

    /**
     * Passes no binding component, and the new binding's fields refer to views inside the freshly
     * inflated row.
     */
    public static InterviewQuestItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.interview_quest_item, root, attachToRoot, null);
    }
}
