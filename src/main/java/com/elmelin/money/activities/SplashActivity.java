/*
 * Startup screen: it initializes Appnext, then lets Util show a full-screen ad. When that callback
 * fires, it routes to MainActivity if the stored "is_loged_in" flag is set, otherwise to
 * LoginActivity.
 */
package com.elmelin.money.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.appnext.base.Appnext;
import com.elmelin.money.R;
import com.elmelin.money.utils.OpenView;
import com.elmelin.money.utils.StoreUserData;
import com.elmelin.money.utils.Util;

public class SplashActivity extends AppCompatActivity {

    StoreUserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Appnext.init(this);

        userData=new StoreUserData(this);

        // The status passed to open is ignored, so routing works the same way whatever the ad step
        // reports.
        Util.openActivityWithAdmobFull(this, new OpenView() {
            @Override
            public void open(int status) {
                openActivity();
            }
        });

    }

    public void openActivity()
    {
        // finish() in both branches removes the splash screen from the back stack, so Back does
        // not return here.
        if(userData.getBoolean("is_loged_in")){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
