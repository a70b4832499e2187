/*
 * Plays a zoom animation on the splash icon, then after 2.7 seconds opens MainActivity if company
 * name, user name and password are all stored, otherwise LoginActivity. Either way the splash
 * finishes so Back does not return to it. The stored values are read once in onCreate, before the
 * delay starts.
 */
package com.talrilio.mipeople.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.talrilio.mipeople.R;
import com.talrilio.mipeople.databinding.ActivitySplashBinding;
import com.talrilio.mipeople.utils.SharedPrefUtils;

public class SplashActivity extends AppCompatActivity {
    String companyName ;
    String userName ;
    String password ;
    private SharedPrefUtils prefUtils;
    /**
     * Created with no looper argument on the main thread, so the delayed task runs on the UI
     * thread; kept as a field so onDestroy can cancel it.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = DataBindingUtil.setContentView(SplashActivity.this, R.layout.activity_splash);

        prefUtils = new SharedPrefUtils(this);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.splash_zoom_in);
        binding.splashIcon.startAnimation(animation);
        companyName = prefUtils.getString("companyName");
        userName = prefUtils.getString("userName");
        password = prefUtils.getString("userPassword");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // All three values must be non-null; logout clears only the password, which is
                // enough to route the next launch to LoginActivity.
                if (companyName != null && userName != null && password != null  ) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }
            }
        }, 2700);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends opens no screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
