/*
 * Static helpers used across the app: turning an object into a map without null properties,
 * reading the code and message of a Retrofit response whose body is a BaseModel, showing the
 * DialogNotice fragment with one or two buttons, and converting dp to pixels.
 */
package com.veldalor.archisketch.Utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;

import androidx.fragment.app.FragmentManager;

import com.veldalor.archisketch.Activity.DialogNotice;
import com.veldalor.archisketch.Api.Models.BaseModel;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.Map;

import retrofit2.Response;

public class ArchUtils {
    private static final String TAG = "ArchUtils";

    /**
     * Jackson serializes the object and reads it back as a map. NON_NULL inclusion leaves out null
     * properties and WRITE_NULL_MAP_VALUES off leaves out null map entries, so a null field never
     * appears as a key.
     */
    public static Map<String, Object> getMap(Object object) {

        ObjectMapper oMapper = new ObjectMapper();
        oMapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        oMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        return oMapper.convertValue(object, Map.class);
    }

    /**
     * True only for a non-null 2xx response with a body, which, read as a BaseModel, has a code
     * greater than zero.
     */
    public static boolean isSuccessResponse(Response<?> response) {

        // The checks short-circuit left to right, so the body is cast only once it is known to be
        // non-null; a body that is not a BaseModel throws ClassCastException.
        return (response != null &&
                response.isSuccessful() &&
                response.body() != null &&
                Integer.valueOf(((BaseModel) response.body()).getCode()) > 0);
    }

    /**
     * Returns an empty string for a null response or a null body.
     */
    public static String getResponseMsg(Response<?> response) {

        if (response != null) {
            return (response.body() != null) ? ((BaseModel) response.body()).getCode_msg() : "";
        }

        return "";
    }

    /**
     * The listener is held on the dialog instance, while the icon, label and text travel in the
     * argument bundle, which is attached before show.
     */
    public static void showDialogNotice(FragmentManager fragmentManager, DialogNotice.OnResultListener listener, int iconId, String btnText, String msg) {

        DialogNotice dialog = new DialogNotice();
        dialog.setOnResultListener(listener);

        Bundle args = new Bundle();
        args.putInt("dialog_image", iconId);
        args.putString("dialog_button", btnText);
        args.putString("dialog_text", msg);

        dialog.setArguments(args);
        dialog.show(fragmentManager, "dialog_notice");
    }

    /**
     * Passes left and right labels instead of the single button label, and sets dialog_twobutton
     * to true; it uses the same fragment tag as the one-button form.
     */
    public static void showDialogTwoButtonNotice(FragmentManager fragmentManager, DialogNotice.OnResultListener listener, int iconId, String btnLeft, String btnRight, String msg) {

        DialogNotice dialog = new DialogNotice();
        dialog.setOnResultListener(listener);

        Bundle args = new Bundle();
        args.putInt("dialog_image", iconId);
        args.putString("dialog_button_left", btnLeft);
        args.putString("dialog_button_right", btnRight);
        args.putBoolean("dialog_twobutton", true);
        args.putString("dialog_text", msg);

        dialog.setArguments(args);
        dialog.show(fragmentManager, "dialog_notice");
    }

    /**
     * applyDimension multiplies dp by the display density and the cast truncates, so 10 dp at
     * density 2.625 gives 26.25, returned as 26. Any exception is logged and yields 0.
     */
    public static int convertDpToPx(Context context, int dp) {
        try {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return 0;
        }
    }
}
