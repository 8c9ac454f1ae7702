/*
 * Follows the chain of started activities from the launcher intent. Each activity is built with
 * the intent that started it, and the looper then runs until that activity starts another or stays
 * quiet. The last activity reached is drawn into a bitmap. With app.signedIn set, a user is first
 * registered with the server and written into StoreUserData, so the app starts as that user.
 */
package com.elmelin.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.elmelin.money.utils.AndroidUtils;
import com.elmelin.money.utils.StoreUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * Starts the app the way the system starts its launcher activity, with the API stand-in on a free
 * port, lets the main looper run until no further screen opens, and saves a PNG of the screen reached.
 * Run: mvn -B -q test -Dtest=AppStart [-Dapp.signedIn=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(0);
        // Points the app at the server before any activity is built.
        AndroidUtils.baseUrl = "http://localhost:" + server.getPort() + "/";
        Application app = RuntimeEnvironment.getApplication();
        // The system starts the manifest's content providers (Picasso's) with the app.
        app.getContentResolver().acquireContentProviderClient("com.elmelin.money.com.squareup.picasso").close();
        // The same property later picks the PNG name, so the two runs keep separate files.
        if (Boolean.getBoolean("app.signedIn")) {
            StoreUserData userData = new StoreUserData(app);
            userData.setString("user_id", server.addUser("Demo User", "demo-token"));
            userData.setString("token", "demo-token");
            userData.setString("name", "Demo User");
            userData.setBoolean("is_loged_in", true);
        }

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // At most 100 hops, so two screens that keep opening each other cannot hold the run
        // forever.
        for (int step = 0; step < 100 && intent != null; step++) {
            activity = (Activity) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = null;
            // A screen counts as settled after 30 quiet rounds of 100 ms of looper time, 3 s in
            // all, with no new start.
            for (int quiet = 0; quiet < 30 && intent == null; quiet++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        View root = activity.getWindow().getDecorView();
        // The qualifiers fix the screen at 411 by 820 dp at xxhdpi, three pixels per dp, and the
        // bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(Boolean.getBoolean("app.signedIn") ? "target/app-start-signed-in.png" : "target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppStart: showing " + activity.getClass().getName() + ", screen saved to " + png);
        server.stop();
    }
}
