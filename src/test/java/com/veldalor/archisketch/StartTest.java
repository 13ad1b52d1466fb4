/*
 * Checks a guest first start under Robolectric: the intro finishes during setup, and the plan list
 * that follows has no user, shows the empty-list text and the logged-out profile labels, and
 * launches the tutorial.
 */
package com.veldalor.archisketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veldalor.archisketch.Activity.FloorPlanActivity;
import com.veldalor.archisketch.Activity.IntroActivity;
import com.veldalor.archisketch.Activity.TutorialActivity;
import com.veldalor.archisketch.Api.Models.User;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends RobolectricBase {
    @Test
    public void guestStartReachesPlanListWithTutorial() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // setup() runs the whole start of the activity, so the intro must finish itself within it.
        assertTrue(intro.isFinishing());
        FloorPlanActivity list = next(intro, FloorPlanActivity.class);

        assertEquals(null, User.getInstance());
        View root = list.getWindow().getDecorView();
        assertTrue(root.findViewById(R.id.empty_text).isShown());
        assertEquals(list.getString(R.string.menu_logout_text1), ((TextView) root.findViewById(R.id.profile_name)).getText().toString());
        assertEquals(list.getString(R.string.menu_logout_text2), ((TextView) root.findViewById(R.id.profile_nation)).getText().toString());

        // getNextStartedActivity consumes the oldest unread started intent, so the tutorial must
        // be the first activity the plan list started.
        Intent tutorial = shadowOf(list).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
    }
}
