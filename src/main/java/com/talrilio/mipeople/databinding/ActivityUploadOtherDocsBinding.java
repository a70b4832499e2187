/*
 * Abstract binding for the upload screen. It exposes the included header under the name header, a
 * list view and the add and upload buttons.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUploadOtherDocsBinding extends ViewDataBinding {
    public final AppHeaderBinding header;
    public final ListView listView;
    public final Button add;
    public final Button upload;

    protected ActivityUploadOtherDocsBinding(Object c, View root, int n, AppHeaderBinding header, ListView listView, Button add, Button upload) {
        super(c, root, n);
        this.header = header;
        this.listView = listView;
        this.add = add;
        this.upload = upload;
    }
}
