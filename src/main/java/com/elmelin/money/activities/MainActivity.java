/*
 * Hosts the app's five main pages in a ViewPager tied to a bottom tab bar, and starts several jobs
 * from onCreate. These mark the user as logged in, load a string from the server into
 * Constant.DATE, check Firebase Remote Config for a newer version, and count launches for a rate
 * dialog. Tab taps and page swipes each update the other so both show the same index. An OK result
 * for request code 110 posts a flag reset to the server. Back presses open an exit dialog rather
 * than closing the screen.
 */
package com.elmelin.money.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.TabEntity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.elmelin.money.R;
import com.elmelin.money.adapters.CustomPagerAdapter;
import com.elmelin.money.databinding.ActivityMainBinding;
import com.elmelin.money.fragments.BalanceFragment;
import com.elmelin.money.fragments.HomeFragment;
import com.elmelin.money.fragments.InviteFragment;
import com.elmelin.money.fragments.OfferFragment;
import com.elmelin.money.fragments.SettingFragment;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.Constant;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.StoreUserData;
import com.elmelin.money.utils.Util;
import com.wang.avi.CustomLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    ActivityMainBinding binding;
    CustomPagerAdapter pagerAdapter;
    private FirebaseRemoteConfig remoteConfig;
    StoreUserData storeUserData;
    CustomLoader loader;
    CallManager callManager;
    AppCompatActivity hostActivity;

    /**
     * One blank title per tab. The adapter and the tab entities look titles up by position, so
     * this array needs as many entries as there are fragments.
     */
    private final String[] tabTitles = {"", "", "", "", ""};
    private final Integer[] selectedTabIcons = {R.drawable.home_s, R.drawable.ranking_s, R.drawable.offer_s, R.drawable.setting_s, R.drawable.notification_s};
    private final Integer[] tabIcons = {R.drawable.home, R.drawable.ranking, R.drawable.offer, R.drawable.setting, R.drawable.notification};
    /**
     * These alternate sets are the ones bound to the tabs. Entry i pairs with fragment i: home,
     * offer, wallet for BalanceFragment, invite, then setting.
     */
    private final Integer[] selectedTabIconsAlt = {R.drawable.home_s, R.drawable.offer_s, R.drawable.wallet_s, R.drawable.invite_s, R.drawable.setting_s};
    private final Integer[] tabIconsAlt = {R.drawable.home, R.drawable.offer, R.drawable.wallet, R.drawable.invite, R.drawable.setting};
    /**
     * Index of the page last selected, whether by a swipe or a tab tap; it is set in
     * onPageSelected.
     */
    int currentPosition = 0;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Request body reused by clearFlag and cleared before each use.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        storeUserData = new StoreUserData(this);
        loader = new CustomLoader(hostActivity, false);
        callManager = new CallManager(hostActivity);

        // Set on every creation of this screen, so reaching it counts as being logged in.
        storeUserData.setBoolean("is_loged_in", true);
        fragments.clear();
        fragments.add(new HomeFragment());
        fragments.add(new OfferFragment());
        fragments.add(new BalanceFragment());
        fragments.add(new InviteFragment());
        fragments.add(new SettingFragment());

        // Entity i takes the selected and normal icons at index i, so this order must follow the
        // fragments list above.
        tabEntities.add(new TabEntity(tabTitles[0], selectedTabIconsAlt[0], tabIconsAlt[0]));
        tabEntities.add(new TabEntity(tabTitles[1], selectedTabIconsAlt[1], tabIconsAlt[1]));
        tabEntities.add(new TabEntity(tabTitles[2], selectedTabIconsAlt[2], tabIconsAlt[2]));
        tabEntities.add(new TabEntity(tabTitles[3], selectedTabIconsAlt[3], tabIconsAlt[3]));
        tabEntities.add(new TabEntity(tabTitles[4], selectedTabIconsAlt[4], tabIconsAlt[4]));

        pagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        binding.mainPager.setAdapter(pagerAdapter);

        binding.tabLayoutMain.setTabData(tabEntities);

        binding.tabLayoutMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager. The pager then fires onPageSelected, which sets
                // the same tab again and records currentPosition.
                binding.tabLayoutMain.setCurrentTab(position);
                binding.mainPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        binding.mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes; setCurrentItem on the page
                // already shown changes nothing.
                binding.tabLayoutMain.setCurrentTab(position);
                binding.mainPager.setCurrentItem(position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The limit equals the page count (5), which covers the four neighbours of any page, so no
        // page's view is torn down when switching tabs.
        binding.mainPager.setOffscreenPageLimit(fragments.size());


        // Both calls return at once, and their results arrive later through listeners.
        fetchAppDate();
        checkForUpdate();
        // Launch counter. Stored values 0 and 1 are bumped to 1 and 2. The next creation finds 2,
        // waits 2000 ms, resets the counter to 0 and opens the rate dialog, giving one dialog
        // every third creation.
        if (storeUserData.getInt("rateus_dialog") == 2) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    storeUserData.setInt("rateus_dialog", 0);
                    Util.openRateDialog(hostActivity);
                }
            }, 2000);

        } else
            storeUserData.setInt("rateus_dialog", storeUserData.getInt("rateus_dialog") + 1);

    }


    /**
     * Configures Remote Config and fetches values cached for up to 60 seconds. On success it
     * activates them and compares the remote "VersionCode" with the installed versionCode.
     */
    private void checkForUpdate() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(remoteConfigSettings);
        // The XML defaults answer getString for any key the fetch did not supply.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        long cacheExpiration = 60; // in seconds
        // Developer mode was set to false just above, so this branch leaves the value at 60
        // seconds.
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // Fetch succeeded, activate the fetched config
                    remoteConfig.activateFetched();

                    // Get the newest data from Firebase Remote Config
                    String isForceUpdate = remoteConfig.getString("isForceUpdate");
                    String VersionName = remoteConfig.getString("VersionName");
                    String Description = remoteConfig.getString("Description");
                    String packageName = remoteConfig.getString("packageName");
                    String appImage = remoteConfig.getString("appImage");
                    String link = remoteConfig.getString("link");
                    // "VersionCode" must hold whole-number text; otherwise parseLong throws
                    // NumberFormatException inside this listener.
                    long VersionCode = Long.parseLong(remoteConfig.getString("VersionCode"));

                    Log.d("TestData", "Data : " + isForceUpdate + " : " + VersionName + " : " + Description + " : " + packageName + " : " + appImage + " : " + link + " : " + VersionCode);

                    // Stays 0 if the package lookup fails, so any remote code above 0 then counts
                    // as an update.
                    int versionCode = 0;
                    try {
                        versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Example: a remote code of 12 against an installed 11 gives true and the
                    // dialog opens; equal codes give false and nothing is shown. A failed fetch
                    // skips all of this.
                    showUpdateDialogIfNeeded(VersionCode > versionCode, isForceUpdate, VersionName, VersionCode, Description, packageName, appImage, link);
                }
            }
        });

    }

    /**
     * Only the description, link and force flag reach Util.openUpdateDialog, and how the force
     * flag is applied is decided in that helper.
     */
    private void showUpdateDialogIfNeeded(boolean isUpdateAvailable, String isForceUpdate, String versionName, long versionCode, String description, String packageName, String appImage, String link) {

        // If update is available, show an update dialog to the user
        if (isUpdateAvailable) {
            Util.openUpdateDialog(hostActivity, description, link, isForceUpdate);
        }
    }

    /**
     * Sends an empty GET and, when the status is "1", stores the reply's "msg" in the static
     * Constant.DATE.
     */
    private void fetchAppDate() {
        CustomLoader cloader = new CustomLoader(hostActivity, false);
        cloader.show();
        callManager.callService(10011, new HashMap<>(), CallType.GET, new ResponseListner() {
            @Override
            public void onSuccess(String response) {
                cloader.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("1")) {
                        // Any other status leaves Constant.DATE unchanged, and a reply that cannot
                        // be parsed is only printed.
                        Constant.DATE = jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                // Each try shows its own loader, so this one goes before the next try.
                cloader.dismiss();
                // Calls itself at once with no delay or count, so tries repeat until the server
                // answers.
                fetchAppDate();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press alone does not finish this screen; the exit dialog
        // handles that.
        Util.openExitDialog(hostActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 110 triggers the flag reset.
        if (requestCode==110 && resultCode== RESULT_OK)
            clearFlag();
    }

    /**
     * Posts "flag" = "0" using the shared map and loader. The reply is only logged, and the loader
     * closes on both success and failure.
     */
    private void clearFlag() {
        loader.show();
        map.clear();
        map.put("flag","0");
        callManager.callService(10016, map, CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                Log.d("response",response);
            }

            @Override
            public void onFailed(String error) {
                loader.dismiss();
                Log.d("response",error);
            }
        });
    }
}
