/*
 * Abstract binding for the login screen. It exposes the company, user name and password fields and
 * the login button, which LoginActivity reads and wires up.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    public final EditText editCompany;
    public final EditText editUserName;
    public final EditText editPassword;
    public final Button btnLogin;

    protected ActivityLoginBinding(Object c, View root, int n, EditText editCompany, EditText editUserName, EditText editPassword, Button btnLogin) {
        super(c, root, n);
        this.editCompany = editCompany;
        this.editUserName = editUserName;
        this.editPassword = editPassword;
        this.btnLogin = btnLogin;
    }
}
