/*
 * Shows a thank-you layout and closes itself after 4 seconds.
 */
package com.elmelin.money.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.elmelin.money.R;

public class ThankYouActivity extends AppCompatActivity {
    Handler handler;
    Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                finish();
            }
        };
        handler.postDelayed(runnable, 4000);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps finish from running after the activity is already
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
