/*
 * Keeps measurements and floor plans in two SQLite tables through SQLiteOpenHelper at schema
 * version 2. onCreate builds both tables. onUpgrade either creates whatever is missing or, when
 * both tables already exist, rebuilds them inside one transaction: it reads every row into models,
 * renames the old tables, creates new ones, reinserts the rows and drops the old tables. Public
 * methods list all rows of a table newest first, delete or retitle rows matched by their
 * date_created text, and insert a floor plan parsed from a JSON string. The read methods either
 * reuse a database the caller already holds open, as the migration does, or open and close their
 * own.
 */
package com.veldalor.archisketch.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.veldalor.archisketch.Api.Models.FloorPlanModel;
import com.veldalor.archisketch.Api.Models.MeasurementModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class DBHelper extends SQLiteOpenHelper {

    private static final String TAG = "DBHelper";

    private static final String DB_NAME = "Archisketch.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices whose stored version is
     * lower.
     */
    private static final int DB_VERSION = 2;

    /**
     * Public so callers can pass it as tableName to deleteItem and updateTitle.
     */
    public static final String TABLE_MEASURE = "Measurements";
    private static final String MEASURE_TITLE = "title";
    private static final String MEASURE_VALUE_MM = "value_mm";
    private static final String MEASURE_VALUE_IN = "value_inch";
    private static final String MEASURE_VALUE_FT = "value_feet";
    private static final String MEASURE_MODE = "mode";
    private static final String MEASURE_DATE = "date";
    private static final String MEASURE_TIME = "time";
    private static final String MEASURE_SYSDATE = "date_created";

    /**
     * Public for the same reason as TABLE_MEASURE.
     */
    public static final String TABLE_CAPTURE = "Floorplans";
    private static final String CAPTURE_TITLE = "title";
    private static final String CAPTURE_IMG_ORIGINAL = "img_original";
    private static final String CAPTURE_IMG_THUMBNAIL = "img_thumbnail";
    private static final String CAPTURE_DATA = "data_captured";
    private static final String CAPTURE_SYSDATE = "date_created";
    private static final String CAPTURE_SYSDATE_LAST_MODIFIED = "date_modified";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        Log.i(TAG, "db helper created from: " + context.getClass().getSimpleName());
    }

    /**
     * Called only when the database file does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "Creating database for the first time");
        createTables(db);
    }

    /**
     * Runs inside the helper's own upgrade transaction, so migrateData's beginTransaction nests
     * within it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.i(TAG, "Upgrading database from v." + oldVersion + " to v." + newVersion);

        // If only one of the two tables exists, hasTables is false and createTables adds the
        // missing one, leaving the existing table and its rows as they are.
        if (hasTables(db)) {
            migrateData(db);
        } else {
            createTables(db);
        }
    }

    /**
     * IF NOT EXISTS turns a call into a no-op for a table that already exists. Every column is
     * TEXT, including the measurement values and the timestamps. The idx key is never read back
     * into the models.
     */
    private void createTables(SQLiteDatabase db) {

        String measurementSql = "CREATE TABLE IF NOT EXISTS "
                + TABLE_MEASURE + " (idx INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MEASURE_TITLE + " TEXT, "
                + MEASURE_VALUE_MM + " TEXT, "
                + MEASURE_VALUE_IN + " TEXT, "
                + MEASURE_VALUE_FT + " TEXT, "
                + MEASURE_MODE + " TEXT, "
                + MEASURE_DATE + " TEXT, "
                + MEASURE_TIME + " TEXT, "
                + MEASURE_SYSDATE + " TEXT);";

        String captureSql = "CREATE TABLE IF NOT EXISTS "
                + TABLE_CAPTURE + " (idx INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CAPTURE_TITLE + " TEXT, "
                + CAPTURE_DATA + " TEXT, "
                + CAPTURE_IMG_ORIGINAL + " TEXT, "
                + CAPTURE_IMG_THUMBNAIL + " TEXT, "
                + CAPTURE_SYSDATE + " TEXT, "
                + CAPTURE_SYSDATE_LAST_MODIFIED + " TEXT);";

        db.execSQL(measurementSql);
        db.execSQL(captureSql);
    }

    private boolean hasTables(SQLiteDatabase db) {
        // sqlite_master has one row for each matching table, so the count is 2 when both exist.
        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master where tbl_name = " + "'" + TABLE_CAPTURE + "'" + " OR tbl_name = " + "'" + TABLE_MEASURE + "';", null);
        int count = cursor.getCount();
        cursor.close();
        return count >= 2;
    }

    /**
     * Rows are read first, through the same db handle so the read helpers leave it open. The
     * tables must be renamed before createTables, because IF NOT EXISTS would otherwise keep the
     * old tables. setTransactionSuccessful is reached only if every step passes; any exception
     * makes endTransaction roll back the renames, inserts and drops together.
     */
    private void migrateData(SQLiteDatabase db) {

        db.beginTransaction();

        Log.i(TAG, "Data migration has started...");

        try {
            //retrieve all saved floorplans
            List<FloorPlanModel> floorplanModels = retrieveAllFloorplans(db);
            List<MeasurementModel> measurementModels = retrieveAllMeasurements(db);

            //rename tables
            db.execSQL("ALTER TABLE " + TABLE_CAPTURE + " RENAME TO " + TABLE_CAPTURE + "_old");
            db.execSQL("ALTER TABLE " + TABLE_MEASURE + " RENAME TO " + TABLE_MEASURE + "_old");

            //create new table
            createTables(db);

            //insert old data into new table
            for (FloorPlanModel model : floorplanModels) {
                //create ContentValue object
                ContentValues values = new ContentValues();
                values.put(CAPTURE_TITLE, model.getTitle());
                values.put(CAPTURE_IMG_ORIGINAL, model.getImage());
                values.put(CAPTURE_IMG_THUMBNAIL, model.getThumbnail());
                values.put(CAPTURE_DATA, model.getDataCaptured());
                values.put(CAPTURE_SYSDATE, model.getDateCreated());
                values.put(CAPTURE_SYSDATE_LAST_MODIFIED, model.getDateModified());
                db.insert(TABLE_CAPTURE, null, values);
            }

            // The model's meter value goes back into the value_mm column it was read from, so each
            // column keeps its content.
            for (MeasurementModel model : measurementModels) {
                //create ContentValue object
                ContentValues values = new ContentValues();
                values.put(MEASURE_TITLE, model.getTitle());
                values.put(MEASURE_VALUE_MM, model.getMeter());
                values.put(MEASURE_VALUE_IN, model.getInch());
                values.put(MEASURE_VALUE_FT, model.getFeet());
                values.put(MEASURE_MODE, model.getMode());
                values.put(MEASURE_DATE, model.getDate());
                values.put(MEASURE_TIME, model.getTime());
                values.put(MEASURE_SYSDATE, model.getDateCreated());
                db.insert(TABLE_MEASURE, null, values);
            }

            //remove old tables
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CAPTURE + "_old");
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEASURE + "_old");

            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
            Log.i(TAG, "Data migration is Complete");
        }

    }

    //for measurements
    public List<MeasurementModel> retrieveAllMeasurements(@Nullable SQLiteDatabase db) {

        boolean externalDb = false;

        if (db == null) {
            db = getReadableDatabase(); //just read from database
        } else {
            externalDb = true;
        }

        List<MeasurementModel> models = new ArrayList<>();

        //raw query
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MEASURE + " ORDER BY " + MEASURE_SYSDATE + " DESC;", null);

        //add data into model object when moving to next row
        if (cursor.moveToFirst()) {

            do {
                MeasurementModel model = new MeasurementModel();
                model.setTitle(cursor.getString(cursor.getColumnIndex(MEASURE_TITLE)));
                model.setMeter(cursor.getString(cursor.getColumnIndex(MEASURE_VALUE_MM)));
                model.setInch(cursor.getString(cursor.getColumnIndex(MEASURE_VALUE_IN)));
                model.setFeet(cursor.getString(cursor.getColumnIndex(MEASURE_VALUE_FT)));
                model.setDate(cursor.getString(cursor.getColumnIndex(MEASURE_DATE)));
                model.setTime(cursor.getString(cursor.getColumnIndex(MEASURE_TIME)));
                model.setMode(cursor.getString(cursor.getColumnIndex(MEASURE_MODE)));
                model.setDateCreated(cursor.getString(cursor.getColumnIndex(MEASURE_SYSDATE)));
                models.add(model);
            } while (cursor.moveToNext()); //loop through the next result set
        }

        cursor.close();

        // Only a database this method opened itself is closed here.
        if (!externalDb) db.close();

        return models;
    }

    //for floorplans
    public List<FloorPlanModel> retrieveAllFloorplans(@Nullable SQLiteDatabase db) {

        boolean externalDb = false;

        if (db == null) {
            db = getReadableDatabase(); //just read from database
        } else {
            externalDb = true;
        }

        List<FloorPlanModel> models = new ArrayList<>();

        //raw query
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CAPTURE + " ORDER BY " + CAPTURE_SYSDATE_LAST_MODIFIED + " DESC;", null);

        //add data into model object when moving to next row
        if (cursor.moveToFirst()) {

            do {
                FloorPlanModel model = new FloorPlanModel();
                model.setTitle(cursor.getString(cursor.getColumnIndex(CAPTURE_TITLE)));
                model.setImage(cursor.getString(cursor.getColumnIndex(CAPTURE_IMG_ORIGINAL)));
                model.setThumbnail(cursor.getString(cursor.getColumnIndex(CAPTURE_IMG_THUMBNAIL)));
                model.setDataCaptured(cursor.getString(cursor.getColumnIndex(CAPTURE_DATA)));
                model.setDateCreated(cursor.getString(cursor.getColumnIndex(CAPTURE_SYSDATE)));
                model.setDateModified(cursor.getString(cursor.getColumnIndex(CAPTURE_SYSDATE_LAST_MODIFIED)));

                models.add(model);

            } while (cursor.moveToNext()); //loop through the next result set
        }

        cursor.close();

        if (!externalDb) db.close();

        return models;
    }

    /**
     * tableName should be TABLE_MEASURE or TABLE_CAPTURE; both have a date_created column.
     * Timestamps have one-second resolution, so every row in the table that shares that text is
     * deleted.
     */
    public void deleteItem(String tableName, String dateCreated) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(tableName, "date_created=?", new String[]{dateCreated});
        db.close();
    }

    /**
     * Both tables name their title column "title". Rows are matched by date_created, so every row
     * with that text is renamed.
     */
    public void updateTitle(String tableName, String dateCreated, String newTitle) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", newTitle);
        db.update(tableName, values, "date_created=?", new String[]{dateCreated});
        db.close();
    }

    /**
     * Expects a JSON object with "title", a "jsonData" object and an "imageData" object holding
     * "original" and "thumnail" strings. A missing key throws JSONException, which is rethrown
     * unchecked.
     */
    public void insertFloorplan(String data) {

        SQLiteDatabase db = this.getWritableDatabase();

        //create ContentValue object
        ContentValues values = new ContentValues();
        try {
            //get title and data captured
            JSONObject jsonObject = new JSONObject(data);
            String title = jsonObject.getString("title");
            JSONObject jsonData = jsonObject.getJSONObject("jsonData");

            // The stored floor plan is wrapped as {"type":"portfolio","floorplan":jsonData} before
            // it is saved as text.
            JSONObject jsonDataFilter = new JSONObject();
            jsonDataFilter.put("type", "portfolio");
            jsonDataFilter.put("floorplan", jsonData);

            String jsonDataString = jsonDataFilter.toString();

            //extract image data as base64 string
            JSONObject imgSrc = jsonObject.getJSONObject("imageData");
            // Keeps the part after the first comma, the base64 payload of a data URL:
            // "data:image/png;base64,AAAA" gives "AAAA". A string with no comma has no element 1
            // and throws ArrayIndexOutOfBoundsException.
            String imgOriginal = imgSrc.getString("original").split(",")[1];
            String imgThumbnail = imgSrc.getString("thumnail").split(",")[1];

            //create date time
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both timestamps take the current time, so a new row starts with its created and
            // modified times equal, to the second.
            String dateModified = dateFormat.format(new Date());
            String dateCreated = dateFormat.format(new Date());

            //store in ContentValue
            values.put(CAPTURE_TITLE, title);
            values.put(CAPTURE_IMG_ORIGINAL, imgOriginal);
            values.put(CAPTURE_IMG_THUMBNAIL, imgThumbnail);
            values.put(CAPTURE_DATA, jsonDataString);
            values.put(CAPTURE_SYSDATE, dateCreated);
            values.put(CAPTURE_SYSDATE_LAST_MODIFIED, dateModified);

            //insert row
            db.insert(TABLE_CAPTURE, null, values);
            db.close();

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

}
