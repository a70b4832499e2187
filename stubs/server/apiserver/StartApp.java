// The start command's target (README): mvn -q test -Dtest=StartApp [-Dcompany=.. -Duser=.. -Dpassword=..].
// Starts the API server stand-in with its routing, opens SplashActivity and prints the screen it
// reaches; given credentials, it then signs in through LoginActivity and prints the next screen.
package apiserver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.talrilio.mipeople.R;
import com.talrilio.mipeople.activities.LoginActivity;
import com.talrilio.mipeople.activities.SplashActivity;
import com.talrilio.mipeople.databinding.ActivityLoginBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        System.out.println("API server stand-in on 127.0.0.1:" + Routing.install().port());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("Reached: " + reached(splash));

        String company = System.getProperty("company"), user = System.getProperty("user"), password = System.getProperty("password");
        if (company == null || user == null || password == null)
            return;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = DataBindingUtil.findBinding(login.findViewById(R.id.btnLogin));
        b.editCompany.setText(company);
        b.editUserName.setText(user);
        b.editPassword.setText(password);
        b.btnLogin.performClick();
        String next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = reached(login);
            if (next == null)
                Thread.sleep(25);
        }
        if (next == null) {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView detail = d == null ? null : d.findViewById(R.id.dialogDetail);
            next = "nothing, still on LoginActivity" + (detail == null ? "" : " (message: " + detail.getText() + ")");
        }
        System.out.println("Reached: " + next);
    }

    /** The simple class name of the activity a started, or null. */
    private static String reached(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null || i.getComponent() == null)
            return null;
        String name = i.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
