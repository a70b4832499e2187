/*
 * Abstract binding for the bottom sheet layout, exposing its camera and gallery buttons.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetFragmentBinding extends ViewDataBinding {
    public final Button btnCamera;
    public final Button btnGallery;

    protected BottomSheetFragmentBinding(Object c, View root, int n, Button btnCamera, Button btnGallery) {
        super(c, root, n);
        this.btnCamera = btnCamera;
        this.btnGallery = btnGallery;
    }
}
