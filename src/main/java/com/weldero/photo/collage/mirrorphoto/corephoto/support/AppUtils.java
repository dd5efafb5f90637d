/*
 * Bitmap, file and package helpers for the photo app. Static methods depend only on their
 * arguments. The instance methods (saving JPEG and PNG files, media scanner broadcasts, the root
 * folder, asset decoding and a package check) use the Context stored by init, so init must run
 * before getInstantce returns anything but null. Photos read from disk go through readFileBitmap,
 * which loads them through Universal Image Loader and then turns them upright from the EXIF
 * orientation using rotateBitmap. Saved files are announced to the media scanner.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.support;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * These are the direction codes flipBitmap accepts. Any other value makes it return the input
     * bitmap unchanged.
     */
    public static final int DIRECTION_VERTICAL = 1;
    public static final int DIRECTION_HORIZONTAL = 2;

    /**
     * The single instance created by init. It stays null until init succeeds.
     */
    private static AppUtils instance;
    /**
     * The Context captured by the first successful init. Later init calls keep it, because the
     * instance is never rebuilt.
     */
    private Context ctx;

    private AppUtils(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Overwrites dst with the bytes of src, reading up to 1024 bytes at a time until read returns
     * -1.
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileInputStream in = new FileInputStream(src);
        FileOutputStream out = new FileOutputStream(dst);

        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    /**
     * The result is truncated by the int cast. At density 2.0, 10 dp gives 20 px; at density 1.5,
     * 3 dp gives 4.5, which becomes 4.
     */
    public static int dipToPX(Context context, int uiDimensionInDIP) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, uiDimensionInDIP,
                context.getResources().getDisplayMetrics());
    }

    /**
     * VERTICAL negates y, turning the image upside down; HORIZONTAL negates x, mirroring it left
     * to right. A new bitmap is returned only when the direction is one of these two.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, int direction) {
        Matrix matrix = new Matrix();
        switch (direction) {
            case DIRECTION_VERTICAL:
                matrix.preScale(1.0f, -1.0f);
                break;
            case DIRECTION_HORIZONTAL:
                matrix.preScale(-1.0f, 1.0f);
                break;
            default:
                return bitmap;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // createBitmap builds a new filtered bitmap from the full source with the matrix applied.
        // The source bitmap is left as it was and is not recycled.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

        return bitmap;
    }

    public static String getAppName(Context context) {
        Resources appR = context.getResources();
        // Looks up the string resource named app_name in the caller's own package, by name rather
        // than by R id.
        CharSequence txt = appR.getText(appR.getIdentifier("app_name", "string", context.getPackageName()));
        return txt.toString();
    }


    /**
     * Returns null until init has run.
     */
    public static AppUtils getInstantce() {
        return instance;
    }

    public static PackageInfo getPackageInfo(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // On this path callers get a blank PackageInfo instead of null.
            pi = new PackageInfo();
            pi.packageName = "";
        }

        return pi;
    }

    public static String getTimeStamp() {
        // The stamp has one-second resolution, so two calls in the same second return the same
        // text. The year-first format sorts in time order as plain text.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return timeStamp;
    }

    /**
     * Creates the instance only once, with double-checked locking, but calls CfManager.init on
     * every call. If anything throws, the exception is swallowed and null is returned.
     */
    public static AppUtils init(Context context) {
        try {
            if (instance == null) {
                synchronized (AppUtils.class) {
                    if (instance == null) {
                        instance = new AppUtils(context);
                    }
                }
            }
            CfManager.init(context);
            return instance;
        } catch (Exception e) {

        }

        return null;
    }

    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // NameNotFoundException means the package is not installed; any other outcome counts
            // as installed.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Bitmap readFileBitmap(String filePath, int squareSize) {
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + filePath);
        int degree = 0;
        if (filePath != null) {
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(filePath);
                // Only the three rotate tags map to an angle. Normal, flip and transpose tags, or
                // any error reading EXIF, leave degree at 0.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            } catch (Exception e) {
            }

        }
        // rotateBitmap passes null through, so a failed load returns null.
        Bitmap bm = rotateBitmap(bitmap, degree);
        return bm;

    }

    public static Bitmap readFileBitmap(String fname, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fname, options);

        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // The factor doubles until the halved area is at most twice the requested area. For a
        // 4000x3000 photo with a 1000x1000 request: 12,000,000 > 2,000,000 gives 2; 2000x1500 =
        // 3,000,000 is still larger, giving 4; 1000x750 = 750,000 stops the loop at 4.
        while (height * width > 2 * reqWidth * reqHeight) {
            inSampleSize *= 2;
            height /= 2;
            width /= 2;
        }

        // Passes the computed factor to the path-and-int overload above.
        return readFileBitmap(fname, inSampleSize);
    }

    /**
     * Returns null when the folder is missing. Otherwise it lists the files whose names end with
     * filterStr, matched case-sensitively with no wildcards.
     */
    public static List readFiles(File folder, final String filterStr) {
        if (!folder.exists()) {
            return null;
        }

        List results = new ArrayList();
        File[] files = folder.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String filename) {
                return filename.endsWith(filterStr);
            }

        });

        results.addAll(Arrays.asList(files));

        // File ordering compares pathnames as text, so reverse order puts timestamp names such as
        // those from getNewPhotoFile newest first.
        Collections.sort(results, Collections.reverseOrder());

        return results;
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap != null) {
            if (degrees != 0) {
                // Setting rotation
                Matrix mtx = new Matrix();
                // postRotate turns the image about the origin, and createBitmap shifts the result
                // into view. A 90 or 270 degree turn swaps width and height.
                mtx.postRotate(degrees);
                // Rotating Bitmap
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);

            }
        }

        return bitmap;

    }

    public static Bitmap rotateImageIfRequired(Bitmap img, int orientation) {
        // The char degree widens to int when passed to rotateBitmap, so each literal's code point
        // is the angle: 'Z' is 90, '´' (U+00B4) is 180 and U+010E is 270. For example, orientation
        // 100 gives 90 and 200 gives 180. Values of 45 or less, or 315 or more, give 0, which
        // returns the input unchanged.
        char degree = 0;
        if (orientation > 45 && orientation < 135)
            degree = 'Z';
        else if (orientation >= 135 && orientation < 225)
            degree = '´';
        else if (orientation >= 225 && orientation < 315)
            degree = '\u010e';
        return rotateBitmap(img, degree);
    }

    public static void scanDeleteFile(Context context, String path) {
        String[] projection = new String[]{MediaStore.Images.Media._ID};

        // Match on the file path
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{path};

        final Uri extImgUris = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();

        // Query for the ID of the media matching the file path
        Cursor c = mContentResolver.query(extImgUris, projection, selection, selectionArgs, null);
        if (c != null) {
            // Only the first matching row is deleted. If nothing matches, nothing changes.
            if (c.moveToFirst()) {
                // We found the ID. Deleting the item via the content provider
                // will also remove the file
                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                mContentResolver.delete(deleteUri, null, null);
            }

            c.close();
        }
    }

    /**
     * Shows a short toast centered on screen rather than at the default bottom position.
     */
    public static void showToast(Context ctx, String msg) {
        Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Saves the bitmap as a quality-100 JPEG and returns the path actually written. If
     * resultBitmap is null, nothing is written and the given file's path is returned.
     */
    public String copySelfieCameraFromIntentImageToFile(Activity activity, Bitmap resultBitmap, File file) throws IOException {
        File filePath = new File(file.getAbsolutePath());

        if (resultBitmap != null) {
            if (!filePath.exists()) {
                try {
                    filePath.createNewFile();
                } catch (Exception e) {
                    // If creating the file throws, the bitmap goes to the path from
                    // Utils.getSaveFilePath instead.
                    filePath = new File(Utils.getSaveFilePath(activity));
                }
            }

            FileOutputStream os = new FileOutputStream(filePath);
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();

            // (Broadcast the new location, media scanner will do the rest)
            Intent msIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            msIntent.setData(Uri.fromFile(filePath));
            // The broadcast goes out through the Context stored by init, not through the activity
            // argument.
            ctx.sendBroadcast(msIntent);

        }

        return filePath.getAbsolutePath();
    }

    public void copyImageToFile(Bitmap bm, File file) throws IOException {
        // Same as the three-argument form with media scanning turned on.
        copyImageToFile(bm, file, true);
    }

    /**
     * A null bitmap writes nothing and sends nothing. Otherwise the file is created or overwritten
     * as a quality-100 JPEG.
     */
    public void copyImageToFile(Bitmap bm, File file, boolean scanFile) throws IOException {
        if (bm != null) {
            FileOutputStream os = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();

            // Send broadcast to scan the new file
            if (scanFile) {
                Intent msIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                msIntent.setData(Uri.fromFile(file));
                ctx.sendBroadcast(msIntent);
            }
        }
    }

    /**
     * Saves the bitmap losslessly as a PNG and always broadcasts a media scan for the file.
     */
    public void copyImageToPNG(Bitmap bm, File file) throws IOException {
        FileOutputStream os = new FileOutputStream(file);
        bm.compress(Bitmap.CompressFormat.PNG, 100, os);
        os.flush();
        os.close();

        // Send broadcast to scan the new file
        Intent msIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        msIntent.setData(Uri.fromFile(file));
        ctx.sendBroadcast(msIntent);
    }

    public File getRootFolder() {
        // A public external storage folder named after the app_name string. mkdir creates only
        // this one folder level.
        File rootFolder = Environment.getExternalStoragePublicDirectory(ctx.getString(R.string.app_name));
        if (!rootFolder.exists()) {
            rootFolder.mkdir();
        }

        return rootFolder;
    }

    // a new photo file in the root folder, named by the time; never one that is there already
    public File getNewPhotoFile() {
        File file = new File(getRootFolder(), getTimeStamp() + ".jpg");
        // Each pass rebuilds the stamp and appends _1, _2 and so on until it finds a name that
        // does not exist yet.
        for (int i = 1; file.exists(); i++) {
            file = new File(getRootFolder(), getTimeStamp() + "_" + i + ".jpg");
        }
        return file;
    }

    /**
     * Same check as isPackageInstalled, but it uses the stored Context and asks for GET_META_DATA
     * instead.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = ctx.getPackageManager();
        boolean isExist = false;
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
            isExist = true;
        } catch (PackageManager.NameNotFoundException e) {
            isExist = false;
        }

        return isExist;
    }

    public Bitmap readAssetBitmap(String fname) {
        return readAssetBitmap(fname, 1);
    }

    public Bitmap readAssetBitmap(String fname, int sampleSize) {
        AssetManager am = ctx.getAssets();
        InputStream fis = null;
        try {
            fis = am.open(fname);
        } catch (Exception e) {

        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asset paths under images/stickers are decoded at three times the requested sample size.
        // For example, 1 becomes 3, giving about one third of the width and height.
        if (fname.startsWith("images/stickers")) {
            options.inSampleSize = sampleSize * 3;
        } else {
            options.inSampleSize = sampleSize;
        }

        // If opening the asset failed, fis is still null when it reaches decodeStream.
        return BitmapFactory.decodeStream(fis, null, options);
    }
}
