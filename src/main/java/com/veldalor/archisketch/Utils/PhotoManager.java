/*
 * Runs photo picking, camera capture, cropping and compression for an ArchiActivity. showGallery,
 * showCamera and cropImage start other apps' activities with this class's request codes. Before
 * starting the camera or the crop app, showCamera and cropImage create a timestamped jpeg path
 * under the archisketch folder in external storage and expose it through a FileProvider uri that
 * the other app writes to. compressImage later decodes such a file, downsampled toward screen
 * size, and rewrites it in place as JPEG at falling quality until it fits PHOTO_UPLOAD_LIMIT_SIZE.
 */
package com.veldalor.archisketch.Utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.veldalor.archisketch.Activity.ArchiActivity;
import com.veldalor.archisketch.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhotoManager {
    private static final String TAG = "PhotoManager";

    // Response request code
    public static int REQUEST_GALLERY = 2001;
    public static int REQUEST_CAMERA = 2002;
    public static int REQUEST_PHOTO_CROP = 2003;

    // Allowed max image file size in bytes to be uploaded: 0.1 MB, rounded to 104858 bytes
    public static int PHOTO_UPLOAD_LIMIT_SIZE = (int) Math.round(1024 * 1024 * 0.1);

    private ArchiActivity mActivity;
    /**
     * Content uri of the file handed to the camera; set only by showCamera.
     */
    private Uri mPhotoUri;

    public PhotoManager(ArchiActivity activity) {

        this.mActivity = activity;
    }

    /**
     * Select image from gallery.
     */
    public void showGallery() {

        // Picks from the shared media store images; the chosen item comes back in the activity's
        // result under REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Open camera and take photo.
     *
     * @return the uri of the file the photo is written to, or null if the camera could not be started
     */
    public Uri showCamera() {

        // Returns null when external storage is not mounted, no app handles image capture, or the
        // file path cannot be made.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Camera intent filter
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Ensure that there's a camera activity to handle the intent
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                // Create the temporaries file where the photo should go
                File photoFile;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    Log.e(TAG, ex.getMessage());
                    return null;
                }

                // Continue only if the file was successfully created
                if (photoFile != null) {
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    mPhotoUri = FileProvider.getUriForFile(mActivity, "com.veldalor.archisketch", photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                    mActivity.startActivityForResult(intent, REQUEST_CAMERA);
                    // The camera always receives the content uri; the caller gets that uri from
                    // Nougat on, and a plain file uri for the same file on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        return mPhotoUri;
                    }
                    return Uri.fromFile(photoFile);
                }
            }
        }
        return null;
    }

    /**
     * Creates a time-stamped jpeg file path in the app's external storage folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The folder is created on demand. Names have one-second resolution, so two calls within
        // the same second yield the same path. Only the File object is returned; the file itself
        // is not created here.
        File dir = new File(Environment.getExternalStorageDirectory() + "/archisketch/");
        if (!dir.exists()) dir.mkdirs();
        String imageFileName = dateFormat.format(new Date());
        return new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/archisketch/" + imageFileName + ".jpeg");
    }

    /**
     * Starts a crop activity for the given image; returns the file the cropped image is written to.
     */
    public File cropImage(Uri uri, int width, int height) {

        // The crop action is not guaranteed to exist on a device, so matching activities are
        // looked up first. The read flag lets the crop app open the source uri.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        List<ResolveInfo> resInfoList = mActivity.getPackageManager().queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);

        // With no crop app, a warning dialog is shown and null is returned.
        if (resInfoList.size() == 0) {

            ArchUtils.showDialogNotice(
                    mActivity.getSupportFragmentManager(),
                    null,
                    R.drawable.i_warning,
                    mActivity.getString(R.string.dialog_button_ok),
                    mActivity.getString(R.string.err_match_app));
            return null;
        } else {
            File photoFile;

            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e(TAG, ex.getMessage());
                ArchUtils.showDialogNotice(
                        mActivity.getSupportFragmentManager(),
                        null,
                        R.drawable.i_warning,
                        mActivity.getString(R.string.dialog_button_ok),
                        mActivity.getString(R.string.err_response));
                return null;
            }

            Uri outputUri = FileProvider.getUriForFile(mActivity, "com.veldalor.archisketch", photoFile);
            // Each app that can handle the crop gets read and write access to the output uri,
            // because the chosen one writes the cropped image there.
            for (ResolveInfo resolveInfo : resInfoList) {
                mActivity.grantUriPermission(resolveInfo.activityInfo.packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            cropIntent.putExtra("crop", "true");
            // width and height set only the aspect ratio of the selection, for example 4 and 3 for
            // a 4:3 crop.
            cropIntent.putExtra("aspectX", width);
            cropIntent.putExtra("aspectY", height);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

            mActivity.startActivityForResult(cropIntent, REQUEST_PHOTO_CROP);

            // The returned file is filled only after the crop activity finishes.
            return photoFile;
        }
    }

    /**
     * Decodes the image downsampled to roughly the screen size.
     */
    private Bitmap resizeBitmap(String filePath) {

        // A first decode with inJustDecodeBounds reads only the image size. The second decode uses
        // inSampleSize to skip pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int reqWidth = metrics.widthPixels;
        int reqHeight = metrics.heightPixels;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel, half of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Both sides are ints, so the division truncates before the result becomes a float: a
        // 4000-pixel-wide image on a 1080-pixel-wide screen gives 3.0, which selects inSampleSize
        // 2.
        float ratioX = options.outWidth / reqWidth;
        float ratioY = options.outHeight / reqHeight;
        float maxRatio = ratioX > ratioY ? ratioX : ratioY;

        // The decoder rounds inSampleSize down to a power of two, so 6 behaves like 4.
        if (maxRatio >= 8.0) {
            options.inSampleSize = 8;
        } else if (maxRatio >= 6.0) {
            options.inSampleSize = 6;
        } else if (maxRatio >= 4.0) {
            options.inSampleSize = 4;
        } else if (maxRatio >= 2.0) {
            options.inSampleSize = 2;
        } else {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Writes the bitmap as jpeg, lowering the quality until the file fits the upload limit; false
     * when even the lowest quality does not fit.
     */
    private boolean saveFile(Bitmap bitmap, String filePath) {

        // Each attempt overwrites filePath. The loop returns at the first quality that gives at
        // most 104858 bytes and deletes the file after each attempt that is too large, so when
        // even quality 5 is too large, false is returned and no file is left at that path.
        boolean compressResult;
        int[] qualityList = {50, 40, 30, 20, 10, 5};
        File file;
        try {
            for (int i = 0; i < qualityList.length; i++) {
                try (FileOutputStream fos = new FileOutputStream(filePath)) {
                    compressResult = bitmap.compress(Bitmap.CompressFormat.JPEG, qualityList[i], fos);
                    fos.flush();
                }
                if (compressResult) {
                    file = new File(filePath);
                    if (file.exists()) {
                        if (file.length() <= PHOTO_UPLOAD_LIMIT_SIZE) return true;
                        else file.delete();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return false;
        }
        return false;
    }

    /**
     * Resizes and recompresses the image in place.
     */
    public File compressImage(File origFile) {

        Bitmap bitmap;
        String filePath;
        try {
            filePath = origFile.getAbsolutePath();
            bitmap = resizeBitmap(filePath);
            if (saveFile(bitmap, filePath)) {
                return origFile;
            }
            return null;
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return null;
        }
    }
}
