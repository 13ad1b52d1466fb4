/*
 * Robolectric tests of the plan list's side menu and the screens it leads to: opening and closing
 * the menu, switching between the plan list and measurement screens, the profile area leading to
 * login or account depending on the session singletons, the connect button starting the AR screen,
 * and the product list's tabs and pages. Each screen after the first is built from the intent the
 * previous one recorded, through next, so every hop is checked as it is taken. The @Before here
 * runs after RobolectricBase's reset and puts the app past its first start before any screen is
 * built.
 */
package com.veldalor.archisketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.react.ReactRootView;
import com.google.android.material.tabs.TabLayout;
import com.veldalor.archisketch.Activity.ARActivity;
import com.veldalor.archisketch.Activity.AccountActivity;
import com.veldalor.archisketch.Activity.FloorPlanActivity;
import com.veldalor.archisketch.Activity.IntroActivity;
import com.veldalor.archisketch.Activity.LoginActivity;
import com.veldalor.archisketch.Activity.MeasurementActivity;
import com.veldalor.archisketch.Activity.ProductListActivity;
import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.Utils.PreferencesManager;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MenuScreensTest extends RobolectricBase {
    @Before
    public void signedOutPastTutorial() {
        // Stored preferences are cleared per test by the base class, so the first-start flag has
        // to be set again before each test builds a screen.
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setFirstStartDone();
        // The static flag outlives a test in the shared sandbox; setting it here gives every test
        // the same value whatever ran before.
        FloorPlanActivity.PROMOTION_VISITED = true;
    }

    /**
     * Takes the first ImageButton among the toolbar's direct children as the button that toggles
     * the side menu; the test fails if the toolbar has none.
     */
    private static View navButton(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException rather than failing an assertion when the id names a view that
        // is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the plan list through its whole setup and then drops every intent it started
     * meanwhile, so later getNextStartedActivity calls see only what the test's own clicks start.
     */
    private static FloorPlanActivity planList() {
        FloorPlanActivity list = Robolectric.buildActivity(FloorPlanActivity.class).setup().get();
        // The empty body is intended: each call removes one recorded intent, and the loop stops at
        // the first null.
        while (shadowOf(list).getNextStartedActivity() != null) { }
        return list;
    }

    @Test
    public void sideMenuOpensClosesAndSwitchesScreens() {
        FloorPlanActivity list = planList();
        View menu = list.findViewById(R.id.menu_floor);
        // The menu starts hidden; each press of the navigation button flips it, as the next steps
        // check.
        assertFalse(menu.isShown());
        click(navButton(list));
        assertTrue(menu.isShown());
        // While the menu is open the connect button does nothing.
        click(list.findViewById(R.id.button_connect));
        // Null means the click with the menu open started nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
        click(navButton(list));
        assertFalse(menu.isShown());

        // The menu is reopened before the profile area is clicked; with no User set by the base
        // reset, the area leads to login.
        click(navButton(list));
        click(list.findViewById(R.id.menu_layout_profile));
        next(list, LoginActivity.class);

        click(list.findViewById(R.id.menu_measurement));
        // Switching to measurements finishes the plan list instead of stacking on it, and the
        // measurement menu does the same on the way back.
        assertTrue(list.isFinishing());
        MeasurementActivity measurements = next(list, MeasurementActivity.class);
        click(navButton(measurements));
        click(measurements.findViewById(R.id.menu_floor));
        assertTrue(measurements.isFinishing());
        next(measurements, FloorPlanActivity.class);
    }

    @Test
    public void signedInProfileAreaOpensAccount() {
        User user = new User();
        user.setPidUser(7);
        user.setId("menu-test@example.com");
        user.setEmailVerified();
        UserProfile profile = new UserProfile();
        profile.setPidUser(7);
        profile.setNameFirst("Ada");
        profile.setNameLast("Stone");
        profile.setOccupation(1);
        profile.setCtgCountry(2);
        profile.setCountry("Canada");
        profile.setUriUser("none");
        profile.setLvMem("");
        profile.setBackUri("");
        profile.setHomepage("");
        profile.setIntroduce("");
        // The singletons are set before the list is built so its menu header reads this profile
        // during setup.
        User.setInstance(user);
        UserProfile.setInstance(profile);

        FloorPlanActivity list = planList();
        // Occupation 1 is shown as "Architect", and the nation line comes from setCountry, not
        // from the country category number.
        assertEquals(Arrays.asList("Ada Stone", "Canada", "Architect", "Ver 1.5.0"), Arrays.asList(
                text(list, R.id.profile_name), text(list, R.id.profile_nation), text(list, R.id.profile_job), text(list, R.id.menu_version)));
        click(navButton(list));
        click(list.findViewById(R.id.menu_layout_profile));
        // With a User set, the same profile area opens the account screen instead of login.
        next(list, AccountActivity.class);
    }

    @Test
    public void connectOpensArScreenWhichClosesWithResultOrOnBack() {
        FloorPlanActivity list = planList();
        click(list.findViewById(R.id.button_connect));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Only the target class is checked; the AR screen is then built from this very intent.
        assertEquals(ARActivity.class.getName(), intent.getComponent().getClassName());

        // The extra is added to the recorded intent so the test can follow it into the React
        // root's app properties under the same key.
        intent.putExtra("prev_floorplan", "{\"walls\":[]}");
        ARActivity ar = Robolectric.buildActivity(ARActivity.class, intent).setup().get();
        // The React root is taken as the first child of the content frame.
        ReactRootView root = (ReactRootView) ((ViewGroup) ar.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Archisketch", root.getJSModuleName());
        assertEquals("{\"walls\":[]}", root.getAppProperties().getString("prev_floorplan"));
        ((ARActivity.ReactExitDelegate) root.getReactInstanceManager().getNativeModule("ReactExitDelegate")).closeWithResult();
        // Closing through the native module finishes the screen and leaves RESULT_OK for the plan
        // list.
        assertTrue(ar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ar).getResultCode());

        // Built with no intent extras; back alone also finishes it.
        ARActivity back = Robolectric.buildActivity(ARActivity.class).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    private static RecyclerView products(ProductListActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Each page fragment carries its type in its arguments under "product_type"; the page
            // whose type matches gives up its recycler.
            if (fragment.getArguments().getInt("product_type") == type) return fragment.getView().findViewById(R.id.recycler);
        }
        throw new AssertionError("no page " + type);
    }

    /** No frames are drawn here, so the pager's smooth scroll is run on as each frame would. */
    private static void settle(ViewPager pager) {
        // Each of the two rounds moves the main looper's clock on by a second and runs what is
        // due, then has the pager step its scroll to the new time.
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pager.computeScroll();
        }
        // Runs whatever the last scroll step posted, such as the page change that recolours the
        // tab titles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sideMenuOpensProductListWithTenOneAndNoProductsOnEveryVisit() {
        // Starts from the intro, which is expected to hand over to the plan list on its own.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        FloorPlanActivity list = next(intro, FloorPlanActivity.class);
        click(navButton(list));
        click(list.findViewById(R.id.menu_product));
        // Unlike the measurement switch, the product list opens on top of the plan list, which
        // stays alive.
        assertFalse(list.isFinishing());
        ProductListActivity activity = next(list, ProductListActivity.class);
        TabLayout tabs = activity.findViewById(R.id.product_tablayout);
        assertEquals(3, tabs.getTabCount());
        int selected = activity.getColor(R.color.tab_select_text);
        int basic = activity.getColor(R.color.tab_basic_text);
        TextView[] titles = new TextView[3];
        // Each tab has a custom view, and its title TextView is what carries the selected or basic
        // colour.
        for (int i = 0; i < 3; i++) titles[i] = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title);
        assertEquals(Arrays.asList("Build", "Paint", "Interior"),
                Arrays.asList(titles[0].getText().toString(), titles[1].getText().toString(), titles[2].getText().toString()));
        assertEquals(Arrays.asList(selected, basic, basic),
                Arrays.asList(titles[0].getCurrentTextColor(), titles[1].getCurrentTextColor(), titles[2].getCurrentTextColor()));

        assertEquals(10, products(activity, ProductListActivity.TYPE_PRODUCT_BUILD).getAdapter().getItemCount());
        assertEquals(1, products(activity, ProductListActivity.TYPE_PRODUCT_PAINT).getAdapter().getItemCount());
        // Paint has one product, and its title view is actually shown, not merely bound.
        assertTrue(products(activity, ProductListActivity.TYPE_PRODUCT_PAINT).findViewById(R.id.product_title).isShown());

        tabs.getTabAt(2).select();
        // Selecting a tab only starts a smooth scroll; without settling, the colours below would
        // still show the first tab as selected.
        settle(activity.findViewById(R.id.product_viewpager));
        assertEquals(Arrays.asList(basic, basic, selected),
                Arrays.asList(titles[0].getCurrentTextColor(), titles[1].getCurrentTextColor(), titles[2].getCurrentTextColor()));
        // The interior page shows nothing but the empty-list text.
        assertEquals(Arrays.asList(activity.getString(R.string.list_empty)), visibleTexts(products(activity, ProductListActivity.TYPE_PRODUCT_INTERIOR)));

        tabs.getTabAt(0).select();
        settle(activity.findViewById(R.id.product_viewpager));
        // Coming back to Build still finds ten products, neither lost nor doubled by the earlier
        // visit.
        assertEquals(10, products(activity, ProductListActivity.TYPE_PRODUCT_BUILD).getAdapter().getItemCount());
    }
}
