/*
 * Drives the login screen through its bound views and checks where each attempt leads. A filled
 * form that the server accepts opens the dashboard and stores the user's details in shared
 * preferences. Blank fields are flagged on the spot with no request sent. A refused password shows
 * an error dialog, starts nothing and stores no token.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends Harness {

    @Test
    public void signInSavesTheUserAndOpensTheDashboard() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The binding is looked up from a view it inflated, so the test edits the same fields the
        // activity reads.
        ActivityLoginBinding b = DataBindingUtil.findBinding(login.findViewById(R.id.btnLogin));
        b.editCompany.setText("acme");
        b.editUserName.setText("recruiter");
        b.editPassword.setText("interview@24");
        b.btnLogin.performClick();
        // The started Intent must name MainActivity, and the preferences read back afterwards must
        // hold the user sent back by the server.
        Intent next = started(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPrefUtils prefs = new SharedPrefUtils(RuntimeEnvironment.getApplication());
        assertEquals("Rita Shah", prefs.getString("displayName"));
        assertEquals(7, prefs.getInt("userId"));
    }

    @Test
    public void blankFieldsAndWrongPasswordKeepTheUserOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = DataBindingUtil.findBinding(login.findViewById(R.id.btnLogin));
        String required = login.getString(R.string.fieldReq);
        // Every blank field (spaces count as blank) gets the error; nothing is sent.
        b.editCompany.setText("acme");
        b.editUserName.setText("  ");
        b.btnLogin.performClick();
        assertNull(b.editCompany.getError());
        assertEquals(required, String.valueOf(b.editUserName.getError()));
        assertEquals(required, String.valueOf(b.editPassword.getError()));
        assertTrue(server.requests().isEmpty());

        b.editUserName.setText("recruiter");
        b.editPassword.setText("wrong");
        b.btnLogin.performClick();
        // With every field filled the request goes out, and the server's refusal appears as a
        // dialog message.
        assertEquals("Success Error: Invalid company name, user name or password", messageShown());
        // Exactly one request was sent: the blank attempt above added none.
        assertEquals(1, server.requests().size());
        // A refused login starts no screen, keeps the activity open and leaves no auth token
        // saved.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(new SharedPrefUtils(login).getString("auth"));
    }
}
