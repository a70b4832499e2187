package com.talrilio.mipeople.activities;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.talrilio.mipeople.Harness;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.databinding.ActivityLoginBinding;
import com.talrilio.mipeople.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class SignInTest extends Harness {

    @Test
    public void signInSavesTheUserAndOpensTheDashboard() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = DataBindingUtil.findBinding(login.findViewById(R.id.btnLogin));
        b.editCompany.setText("acme");
        b.editUserName.setText("recruiter");
        b.editPassword.setText("interview@24");
        b.btnLogin.performClick();
        Intent next = started(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPrefUtils prefs = new SharedPrefUtils(RuntimeEnvironment.getApplication());
        assertEquals("Rita Shah", prefs.getString("displayName"));
        assertEquals(7, prefs.getInt("userId"));
    }
}
