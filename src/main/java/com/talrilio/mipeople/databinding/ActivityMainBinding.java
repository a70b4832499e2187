/*
 * Abstract binding for the main screen. Its root is a drawer layout holding the included header,
 * the name and count texts, three card containers and the navigation view. Each field is final and
 * set once from the mapped views by the subclass constructor.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final AppHeaderBinding headerCont;
    public final TextView txtName;
    public final TextView txtCount;
    public final LinearLayout cardSchInterview;
    public final LinearLayout cardDoc;
    public final LinearLayout cardVerify;
    public final NavigationView navView;

    protected ActivityMainBinding(Object c, View root, int n, DrawerLayout drawerLayout, AppHeaderBinding headerCont, TextView txtName, TextView txtCount, LinearLayout cardSchInterview, LinearLayout cardDoc, LinearLayout cardVerify, NavigationView navView) {
        super(c, root, n);
        this.drawerLayout = drawerLayout;
        this.headerCont = headerCont;
        this.txtName = txtName;
        this.txtCount = txtCount;
        this.cardSchInterview = cardSchInterview;
        this.cardDoc = cardDoc;
        this.cardVerify = cardVerify;
        this.navView = navView;
    }
}
