/*
 * Abstract binding for the image_item layout that exposes its image view and edit button. inflate
 * builds the concrete binding from that layout with no binding component, adding it to root only
 * when attachToRoot is true.
 */
package com.talrilio.mipeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.talrilio.mipeople.R;

public abstract class ImageItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final Button edit;

    protected ImageItemBinding(Object c, View root, int n, ImageView image, Button edit) {
        super(c, root, n);
        this.image = image;
        this.edit = edit;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.image_item, root, attachToRoot, null);
    }
}
