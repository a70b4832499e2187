/*
 * Abstract binding for the candidates list screen. It exposes the included header binding, the
 * pull-to-refresh layout and the list view.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityCandidatesBinding extends ViewDataBinding {
    public final AppHeaderBinding headerCont;
    public final SwipeRefreshLayout swipeRefresh;
    public final ListView listView;

    protected ActivityCandidatesBinding(Object c, View root, int n, AppHeaderBinding headerCont, SwipeRefreshLayout swipeRefresh, ListView listView) {
        super(c, root, n);
        this.headerCont = headerCont;
        this.swipeRefresh = swipeRefresh;
        this.listView = listView;
    }
}
