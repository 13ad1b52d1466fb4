/*
 * Drives the floor plan screens end to end under Robolectric. Each test seeds plans through
 * DBHelper with the same message the editor page posts, then opens the list through
 * IntroActivity's forwarded intent. From there it clicks through cards, menus and DialogNotice
 * answers, and passes results by hand between activities. Helpers idle the main looper after each
 * click, so posted work and dialog fragments are in place before assertions read the views. Upload
 * tests use the inherited stubs server: they register a member over HTTP, then read back what the
 * gateway stored for that member id.
 */
package com.veldalor.archisketch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldalor.archisketch.Activity.EditorActivity;
import com.veldalor.archisketch.Activity.FloorPlanActivity;
import com.veldalor.archisketch.Activity.FloorPlanDetailActivity;
import com.veldalor.archisketch.Activity.IntroActivity;
import com.veldalor.archisketch.Activity.LoginActivity;
import com.veldalor.archisketch.Activity.TutorialActivity;
import com.veldalor.archisketch.Api.Models.FloorPlanModel;
import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.Utils.DBHelper;
import com.veldalor.archisketch.Utils.PreferencesManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class FloorPlanTest extends RobolectricBase {
    /**
     * A data URI image put in both image fields, so each saved plan has a picture for its card;
     * the card image assertion relies on it.
     */
    private static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    /**
     * Both WebView screens are expected to load this asset URL; the detail test first checks that
     * the asset exists.
     */
    private static final String EDITOR_URL = "file:///android_asset/editor/index.html";

    /** The string the editor page posts when the user saves. */
    private static String pageMessage(String title) {
        // The title is concatenated into the JSON unescaped, so callers pass plain titles without
        // quotes or backslashes. The single room "Living" is what the detail and upload tests look
        // for in the evaluated script and in the uploaded data_captured.
        return "{\"title\":\"" + title + "\",\"jsonData\":{\"title\":\"" + title
                + "\",\"rooms\":[{\"name\":\"Living\",\"x\":0,\"y\":0,\"w\":500,\"h\":400}],\"walls\":[]},"
                + "\"imageData\":{\"original\":\"" + PNG + "\",\"thumnail\":\"" + PNG + "\"}}";
    }

    /** Saves a plan as the editor does with the page's message. */
    private static void save(String title) {
        // Writes through a fresh DBHelper on the Robolectric application, which is the database
        // the activities opened afterwards read.
        new DBHelper(RuntimeEnvironment.getApplication()).insertFloorplan(pageMessage(title));
    }

    private static List<FloorPlanModel> savedPlans() {
        // Reads the stored plans so tests can check that a delete reached the database and not
        // only the visible list.
        return new DBHelper(RuntimeEnvironment.getApplication()).retrieveAllFloorplans(null);
    }

    @Before
    public void pastFirstStart() {
        // Both flags let openList land straight on the list, with no tutorial started and no
        // promotion shown. PROMOTION_VISITED is static, so it outlives activity instances and must
        // be reset before every test.
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setFirstStartDone();
        FloorPlanActivity.PROMOTION_VISITED = true;
    }

    /** The plan list as the launcher opens it. */
    private static ActivityController<FloorPlanActivity> openList() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // IntroActivity forwards and then finishes itself, so waiting for isFinishing guarantees
        // the next started intent exists.
        waitFor(intro::isFinishing);
        Intent intent = shadowOf(intro).getNextStartedActivity();
        ActivityController<FloorPlanActivity> list = Robolectric.buildActivity(FloorPlanActivity.class, intent).setup();
        // Runs queued main-thread work, such as filling the adapter or showing dialogs, before the
        // caller inspects the screen.
        shadowOf(getMainLooper()).idle();
        return list;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the first card's menu and picks an item. */
    private static void menu(Activity list, int item) {
        // findViewById returns the first card_more in the tree, so this always targets the first
        // card.
        click(list, R.id.card_more);
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The shown DialogNotice, waiting for it when a server answer brings it. */
    private static View notice(AppCompatActivity activity) {
        // Returns the dialog window's decor view, so id lookups search the dialog rather than the
        // activity behind it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_notice") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_notice");
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static void answer(AppCompatActivity activity, int button) {
        notice(activity).findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void firstStartShowsTutorialOnceThenPromotion() {
        // Clearing the app's preferences file undoes setFirstStartDone from the @Before step, and
        // the promotion flag is cleared next, so this list sees a true first start.
        RuntimeEnvironment.getApplication().getSharedPreferences("_archisketch", Context.MODE_PRIVATE).edit().clear().commit();
        FloorPlanActivity.PROMOTION_VISITED = false;
        FloorPlanActivity list = openList().get();

        // The list starts TutorialActivity on its own; Robolectric only records that start, so the
        // intent is built into a real activity here.
        Intent started = shadowOf(list).getNextStartedActivity();
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, started).setup().get();
        assertEquals(3, ((ViewPager) tutorial.findViewById(R.id.tutorial_viewpager)).getAdapter().getCount());
        assertTrue(texts(tutorial).contains(tutorial.getString(R.string.tutorial_title_1)));
        click(tutorial, R.id.tutorial_skip);
        assertTrue(tutorial.isFinishing());
        // Skipping finishes the tutorial with RESULT_OK, which the list needs in order to move on
        // to the promotion.
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());

        // Passing the tutorial result back is what brings up the promotion dialog; idling lets its
        // fragment transaction commit before the lookup.
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        DialogFragment promotion = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("dialog_promotion");
        promotion.getDialog().findViewById(R.id.dialog_promotion_install).performClick();
        // The install button starts a view intent for the app's store page.
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.veldalor.archisketch", store.getDataString());

        // On the second open the first start is recorded, so neither the tutorial intent nor the
        // promotion fragment appears.
        FloorPlanActivity again = openList().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("dialog_promotion"));
    }

    @Test
    public void listShowsPlansAsCardsOrRowsAndEmptyRow() {
        FloorPlanActivity empty = openList().get();
        // With no rows, the list shows the list_empty text in place of cards.
        assertTrue(texts(empty).contains(empty.getString(R.string.list_empty)));

        save("Flat");
        FloorPlanActivity list = openList().get();
        assertTrue(texts(list).contains("Flat"));
        assertFalse(texts(list).contains(list.getString(R.string.list_empty)));
        assertNotNull(((ImageView) list.findViewById(R.id.card_image)).getDrawable());

        // In row mode the card menu button is gone and each row shows its own delete button
        // instead.
        click(list, R.id.toolbar_list);
        assertNull(list.findViewById(R.id.card_more));
        assertTrue(list.findViewById(R.id.floorplan_delete).isShown());
        assertTrue(texts(list).contains("Flat"));
    }

    @Test
    public void menuDeletesAfterConfirmAndOpensEditor() {
        save("Loft");
        FloorPlanActivity list = openList().get();

        menu(list, R.id.floorplan_menu_edit);
        // The editor gets the whole plan as the parcelable extra "floorplan_info".
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Loft", ((FloorPlanModel) edit.getParcelableExtra("floorplan_info")).getTitle());

        menu(list, R.id.floorplan_menu_delete);
        assertTrue(visibleTexts(notice(list)).contains(list.getString(R.string.dialog_delete)));
        // The left button cancels: the plan stays both in the list and in the database.
        answer(list, R.id.dialog_notice_left);
        assertTrue(texts(list).contains("Loft"));
        assertEquals(1, savedPlans().size());

        click(list, R.id.toolbar_list);
        click(list, R.id.floorplan_delete);
        assertTrue(visibleTexts(notice(list)).contains(list.getString(R.string.dialog_delete)));
        // The right button confirms, so the row and the database row both go and the empty row
        // appears.
        answer(list, R.id.dialog_notice_right);
        assertFalse(texts(list).contains("Loft"));
        assertTrue(texts(list).contains(list.getString(R.string.list_empty)));
        assertTrue(savedPlans().isEmpty());
    }

    @Test
    public void detailShowsPlanInViewModeAndDeleteDropsRow() throws IOException {
        // A first byte read above zero shows the editor page is packaged, so EDITOR_URL points at
        // a real file.
        assertTrue(RuntimeEnvironment.getApplication().getAssets().open("editor/index.html").read() > 0);
        save("Cabin");
        FloorPlanActivity list = openList().get();

        click(list, R.id.card_image);
        Intent started = shadowOf(list).getNextStartedActivity();
        ActivityController<FloorPlanDetailActivity> shown = Robolectric.buildActivity(FloorPlanDetailActivity.class, started).setup();
        FloorPlanDetailActivity detail = shown.get();
        assertTrue(texts(detail).contains("Cabin"));
        WebView view = detail.findViewById(R.id.detail_image);
        ShadowWebView web = shadowOf(view);
        assertEquals(EDITOR_URL, web.getLastLoadedUrl());
        // ShadowWebView runs no page, so the page-finished callback is fired by hand. The detail
        // screen reacts by evaluating a script that carries the plan in view mode and hiding its
        // progress bar.
        web.getWebViewClient().onPageFinished(view, EDITOR_URL);
        String script = web.getLastEvaluatedJavascript();
        assertTrue(script.contains("\"mode\":\"view\"") && script.contains("Living"));
        assertFalse(detail.isShownProgressBar());

        // Back from another screen, the plan is still shown.
        shown.pause().resume();
        // A pause and resume must neither destroy the WebView nor make it load another URL.
        assertFalse(web.wasDestroyCalled());
        assertEquals(EDITOR_URL, web.getLastLoadedUrl());

        click(detail, R.id.detail_layout_delete);
        answer(detail, R.id.dialog_notice_right);
        assertTrue(detail.isFinishing());
        // The detail screen's result code and intent are handed back to the list by hand; the list
        // then drops the Cabin row.
        shadowOf(list).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertFalse(texts(list).contains("Cabin"));
        assertTrue(savedPlans().isEmpty());
    }

    @Test
    public void editorSavesPostedPlanAndClosesDetail() throws ReflectiveOperationException {
        save("Barn");
        ActivityController<FloorPlanActivity> list = openList();
        click(list.get(), R.id.card_image);
        Intent toDetail = shadowOf(list.get()).getNextStartedActivity();
        FloorPlanDetailActivity detail = Robolectric.buildActivity(FloorPlanDetailActivity.class, toDetail).setup().get();

        click(detail, R.id.detail_layout_edit);
        Intent toEditor = shadowOf(detail).getNextStartedActivity();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, toEditor).setup().get();
        WebView view = editor.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(view);
        assertEquals(EDITOR_URL, web.getLastLoadedUrl());
        // The progress bar stays up until the page reports it has finished.
        assertTrue(editor.isShownProgressBar());
        web.getWebViewClient().onPageFinished(view, EDITOR_URL);
        assertTrue(web.getLastEvaluatedJavascript().contains("\"mode\":\"edit\""));
        assertFalse(editor.isShownProgressBar());

        // The page posts through a JavaScript interface registered under this name, and the test
        // calls its postMessage by reflection. setAccessible lets the call through even if the
        // bridge class isn't public.
        Object bridge = web.getJavascriptInterface("__WEB_VIEW_BRIDGE");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        // Posting "Barn 2" from the editor closes it with RESULT_OK; the last check shows that a
        // new plan is stored next to "Barn".
        post.invoke(bridge, pageMessage("Barn 2"));
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The editor's OK result makes the detail screen finish as well.
        shadowOf(detail).receiveResult(toEditor, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        // Pausing and resuming the list makes it show the newly saved plan.
        list.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertTrue(texts(list.get()).containsAll(List.of("Barn", "Barn 2")));
    }

    @Test
    public void uploadSignedOutOffersSignIn() {
        save("Hut");
        FloorPlanActivity list = openList().get();

        menu(list, R.id.floorplan_menu_upload);
        // With no member signed in, uploading offers sign-in, and the right button opens
        // LoginActivity.
        assertTrue(visibleTexts(notice(list)).contains(list.getString(R.string.dialog_account_not_active)));
        answer(list, R.id.dialog_notice_right);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** A member the server knows, as sign-up makes one. */
    private static int register(String email) throws IOException {
        // Setting doOutput makes the connection send a POST. The body carries the account id and a
        // fixed password, and the member id is read from pid_user in the JSON reply.
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/archi_sketch/restapi/user/register").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("{\"user\":{\"id\":\"" + email + "\"},\"user_auth\":{\"pw\":\"secret1\"},\"user_pf\":{}}").getBytes());
        return JsonParser.parseReader(new InputStreamReader(post.getInputStream())).getAsJsonObject().get("pid_user").getAsInt();
    }

    @Test
    public void uploadSignedInReachesGatewayOnceFromDetail() throws IOException {
        int pid = register("upload-plan@example.com");
        // Storing the member id is what lets the list load a profile, which the UserProfile check
        // then confirms.
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setPID(pid);
        save("Studio");
        FloorPlanActivity list = openList().get();
        assertNotNull(UserProfile.getInstance());

        menu(list, R.id.floorplan_menu_upload);
        assertTrue(visibleTexts(notice(list)).contains(list.getString(R.string.dialog_upload_ok)));
        List<JsonObject> uploaded = server.plans(pid);
        assertEquals(1, uploaded.size());
        assertEquals("Studio", uploaded.get(0).get("title").getAsString());
        // The gateway keeps the plan's title and its captured JSON, which contains the room name.
        assertTrue(uploaded.get(0).get("data_captured").getAsString().contains("Living"));

        click(list, R.id.card_image);
        FloorPlanDetailActivity detail = next(list, FloorPlanDetailActivity.class);
        click(detail, R.id.detail_layout_upload);
        assertTrue(visibleTexts(notice(detail)).contains(detail.getString(R.string.dialog_upload_ok)));
        answer(detail, R.id.dialog_notice_button);
        click(detail, R.id.detail_layout_upload);
        assertTrue(visibleTexts(notice(detail)).contains(detail.getString(R.string.dialog_upload_repeat)));
        // The list upload and the first detail upload make two plans. The repeat upload only shows
        // upload_repeat and adds nothing.
        assertEquals(2, server.plans(pid).size());
    }

    @Test
    public void uploadRefusedByGatewayShowsFailure() {
        // Signed in as a member the gateway doesn't know: it refuses the plan.
        User user = new User();
        // The singletons are set directly with an id the stubs server never registered, so the
        // gateway refuses the plan, the notice shows upload_ko and nothing is stored for that id.
        user.setPidUser(987654);
        User.setInstance(user);
        UserProfile profile = new UserProfile();
        profile.setPidUser(987654);
        profile.setUriUser("none");
        UserProfile.setInstance(profile);
        save("Shed");
        FloorPlanActivity list = openList().get();

        menu(list, R.id.floorplan_menu_upload);
        assertTrue(visibleTexts(notice(list)).contains(list.getString(R.string.dialog_upload_ko)));
        assertTrue(server.plans(987654).isEmpty());
    }
}
