package com.veldalor.archisketch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veldalor.archisketch.Activity.IntroActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: launches IntroActivity under Robolectric, with the stubs server
 * running, and prints the screen it reaches with its visible texts. Not part of the test suite.
 */
public class AppStart extends RobolectricBase {
    @Test
    public void start() throws ClassNotFoundException {
        System.out.println("Stubs server: " + server.url());
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        waitFor(intro::isFinishing);
        Intent intent = shadowOf(intro).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Screen: " + screen.getSimpleName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
