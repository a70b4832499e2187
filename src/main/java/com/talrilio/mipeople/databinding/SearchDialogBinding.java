/*
 * Abstract binding for a search dialog layout, exposing the search text field, a radio group, and
 * search and cancel buttons. It offers no inflate helper.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;

public abstract class SearchDialogBinding extends ViewDataBinding {
    public final EditText editSearch;
    public final RadioGroup rdoGroup;
    public final Button btnSearch;
    public final Button btnCancel;

    protected SearchDialogBinding(Object c, View root, int n, EditText editSearch, RadioGroup rdoGroup, Button btnSearch, Button btnCancel) {
        super(c, root, n);
        this.editSearch = editSearch;
        this.rdoGroup = rdoGroup;
        this.btnSearch = btnSearch;
        this.btnCancel = btnCancel;
    }
}
