/*
 * Abstract binding for one other-document row, exposing its label text and the imgScanOtherDoc and
 * imgViewOtherDoc image views. inflate builds it from other_doc_item.
 */
package com.talrilio.mipeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.talrilio.mipeople.R;

public abstract class OtherDocItemBinding extends ViewDataBinding {
    public final TextView txtOtherDoc;
    public final ImageView imgScanOtherDoc;
    public final ImageView imgViewOtherDoc;

    protected OtherDocItemBinding(Object c, View root, int n, TextView txtOtherDoc, ImageView imgScanOtherDoc, ImageView imgViewOtherDoc) {
        super(c, root, n);
        this.txtOtherDoc = txtOtherDoc;
        this.imgScanOtherDoc = imgScanOtherDoc;
        this.imgViewOtherDoc = imgViewOtherDoc;
    }

    /**
     * No binding component is passed, and the binding is attached to root only when attachToRoot
     * is true.
     */
    public static OtherDocItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.other_doc_item, root, attachToRoot, null);
    }
}
