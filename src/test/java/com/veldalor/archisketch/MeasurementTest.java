/*
 * Tests the measurement list screen and the database upgrade against the real DBHelper. Rows are
 * written with raw SQL in the Measurements column layout; then MeasurementActivity is driven
 * through its RecyclerView, toolbar toggles and dialog fragments. The upgrade test builds a
 * version-1 database by hand, then checks that opening it through DBHelper moves it to version 2
 * with plans and measurements intact.
 */
package com.veldalor.archisketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veldalor.archisketch.Activity.MeasurementActivity;
import com.veldalor.archisketch.Api.Models.FloorPlanModel;
import com.veldalor.archisketch.Api.Models.MeasurementModel;
import com.veldalor.archisketch.Utils.DBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MeasurementTest extends RobolectricBase {
    /**
     * The column order matches the value order in insertMeasurement.
     */
    private static final String MEASURE_COLUMNS = "title, value_mm, value_inch, value_feet, mode, date, time, date_created";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        // Removing the file means the hand-built version-1 tables in the upgrade test don't
        // collide with tables left by an earlier test.
        ctx.deleteDatabase("Archisketch.db");
    }

    /** Writes a row the way the AR screen does, straight into the Measurements table. */
    private static void insertMeasurement(SQLiteDatabase db, String title, String created) {
        // Bound arguments avoid quoting in SQL; the fixed values are the ones the card and upgrade
        // assertions look for.
        db.execSQL("INSERT INTO Measurements (" + MEASURE_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{title, "2.41 m", "94.9 in", "7.9 ft", "AR", "2024.05.01", "10:20", created});
    }

    private List<String> savedTitles() {
        List<String> titles = new ArrayList<>();
        for (MeasurementModel m : new DBHelper(ctx).retrieveAllMeasurements(null)) titles.add(m.getTitle());
        return titles;
    }

    /**
     * Only children the RecyclerView has laid out are searched, so this finds on-screen rows and
     * returns null when the title is absent.
     */
    private static View row(RecyclerView recycler, String title) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (visibleTexts(recycler.getChildAt(i)).contains(title)) return recycler.getChildAt(i);
        }
        return null;
    }

    private static View dialog(AppCompatActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not shown", dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void measurementsShowAsCardsAndListAndCanBeDeletedAndRenamed() {
        // Opening through DBHelper creates the current schema before the raw inserts.
        SQLiteDatabase db = new DBHelper(ctx).getWritableDatabase();
        insertMeasurement(db, "Kitchen wall", "2024-05-01 10:20:00");
        insertMeasurement(db, "Hall", "2024-05-02 09:00:00");
        db.close();

        MeasurementActivity activity = Robolectric.buildActivity(MeasurementActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView recycler = root.findViewById(R.id.recycler);
        View card = row(recycler, "Kitchen wall");
        assertNotNull(card);
        // A card shows all seven stored fields, with the date and time exactly as stored.
        assertTrue(visibleTexts(card).containsAll(Arrays.asList("Kitchen wall", "2024.05.01", "10:20", "2.41 m", "94.9 in", "7.9 ft", "AR")));

        // The list icon switches to rows; delete asks first, then removes the row and the database row.
        click(root.findViewById(R.id.toolbar_list));
        // The selected state marks which layout mode is active.
        assertTrue(root.findViewById(R.id.toolbar_list).isSelected());
        View listRow = row(recycler, "Hall");
        assertNotNull(listRow.findViewById(R.id.measure_delete));
        click(listRow.findViewById(R.id.measure_delete));
        // The right button confirms the delete; afterwards the database holds only the kitchen
        // row.
        click(dialog(activity, "dialog_notice").findViewById(R.id.dialog_notice_right));
        assertNull(row(recycler, "Hall"));
        assertEquals(Arrays.asList("Kitchen wall"), savedTitles());

        // Back to cards; rename through DialogEditTitle.
        click(root.findViewById(R.id.toolbar_card));
        click(row(recycler, "Kitchen wall").findViewById(R.id.measure_edit));
        // The rename dialog is tagged dialog_edit; pressing OK updates the title both on screen
        // and in the database.
        View edit = dialog(activity, "dialog_edit");
        ((EditText) edit.findViewById(R.id.dialog_edit)).setText("Living room");
        click(edit.findViewById(R.id.dialog_ok));
        assertNotNull(row(recycler, "Living room"));
        assertEquals(Arrays.asList("Living room"), savedTitles());

        // Deleting the last one leaves the empty row.
        click(row(recycler, "Living room").findViewById(R.id.measure_close));
        click(dialog(activity, "dialog_notice").findViewById(R.id.dialog_notice_right));
        assertTrue(savedTitles().isEmpty());
        // Once the last row is gone, the empty text is the only visible text in the recycler.
        assertEquals(Arrays.asList(activity.getString(R.string.list_empty)), visibleTexts(recycler));
    }

    @Test
    public void upgradeFromVersionOneKeepsPlansAndMeasurements() {
        // Opening the file directly skips DBHelper, so none of its schema code runs until
        // setVersion marks the file as version 1.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("Archisketch.db"), null);
        old.execSQL("CREATE TABLE Measurements (idx INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, value_mm TEXT, value_inch TEXT,"
                + " value_feet TEXT, mode TEXT, date TEXT, time TEXT, date_created TEXT);");
        old.execSQL("CREATE TABLE Floorplans (idx INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, data_captured TEXT,"
                + " img_original TEXT, img_thumbnail TEXT, date_created TEXT, date_modified TEXT);");
        insertMeasurement(old, "Kitchen wall", "2024-05-01 10:20:00");
        insertMeasurement(old, "Hall", "2024-05-02 09:00:00");
        old.execSQL("INSERT INTO Floorplans (title, data_captured, img_original, img_thumbnail, date_created, date_modified)"
                + " VALUES (?, ?, ?, ?, ?, ?)", new Object[]{"Flat", "{\"type\":\"portfolio\"}", "AAA", "BBB", "2024-04-01 08:00:00", "2024-04-02 08:00:00"});
        // A stored version below DBHelper's makes DBHelper upgrade the file the next time it is
        // opened.
        old.setVersion(1);
        old.close();

        DBHelper helper = new DBHelper(ctx);
        // "Hall", inserted second with the later creation time, is listed first, so index 1 is the
        // kitchen row.
        assertEquals(Arrays.asList("Hall", "Kitchen wall"), savedTitles());
        MeasurementModel kitchen = helper.retrieveAllMeasurements(null).get(1);
        assertEquals(Arrays.asList("2.41 m", "94.9 in", "7.9 ft", "AR", "2024.05.01", "10:20", "2024-05-01 10:20:00"),
                Arrays.asList(kitchen.getMeter(), kitchen.getInch(), kitchen.getFeet(), kitchen.getMode(), kitchen.getDate(), kitchen.getTime(), kitchen.getDateCreated()));
        List<FloorPlanModel> plans = helper.retrieveAllFloorplans(null);
        assertEquals(1, plans.size());
        FloorPlanModel plan = plans.get(0);
        assertEquals(Arrays.asList("Flat", "{\"type\":\"portfolio\"}", "AAA", "BBB", "2024-04-01 08:00:00", "2024-04-02 08:00:00"),
                Arrays.asList(plan.getTitle(), plan.getDataCaptured(), plan.getImage(), plan.getThumbnail(), plan.getDateCreated(), plan.getDateModified()));
        SQLiteDatabase db = helper.getReadableDatabase();
        // After the upgrade the file reports version 2.
        assertEquals(2, db.getVersion());
        db.close();
    }
}
