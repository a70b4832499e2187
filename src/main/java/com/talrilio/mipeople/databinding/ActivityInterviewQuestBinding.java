/*
 * Abstract binding for the interview question screen, exposing only its list view.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInterviewQuestBinding extends ViewDataBinding {
    public final ListView listView;

    protected ActivityInterviewQuestBinding(Object c, View root, int n, ListView listView) {
        super(c, root, n);
        this.listView = listView;
    }
}
