package com.welrazo.shiye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backendstub.Backend;

import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does (README: the start command): the backend stand-in on loopback, then the launcher activity through
 * the real App and manifest; the splash counts down into MainActivity, and each bottom tab is tapped in turn. Every screen shown is
 * saved under target/screens/ and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Screens.grantAll();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.settle(1500);
        Screens.shoot(splash, "1-splash");
        Screens.waitFor(() -> splash.isFinishing(), 15000);
        MainActivity main = Screens.follow(MainActivity.class);
        Screens.settle(2000);
        Screens.shoot(main, "2-home");
        int[] tabs = {R.id.rb_botton_2, R.id.rb_botton_3, R.id.rb_botton_5};
        String[] names = {"3-tab2", "4-tab3", "5-tab5"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Screens.settle(2000);
            Intent next = Screens.nextScreen();
            Activity shown = next == null ? main : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Screens.settle(1500);
            Screens.shoot(shown, names[i]);
        }
    }
}
