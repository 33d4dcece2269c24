/*
 * Writes bitmaps as JPEG files into the Pictures/FOLDER_NAME directory and decodes bitmaps from
 * app assets. saveBitmap is the public entry point to the private saveJpeg. Failures in both paths
 * are logged through Timber and are not thrown to the caller.
 */
package app.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Saves the bitmap and loads assets.
 */

public class BitmapUtils {
    private static File saveJpeg(Bitmap bitmap, String fileName) {
        Timber.d("createDirectoryAndSaveFile: %s", fileName);
        File mainDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File saveDirectory = new File(mainDirectory, Constants.FOLDER_NAME);
        // The result of mkdirs is ignored; if creation fails, opening the output stream below
        // throws, and that exception is caught.
        if (!saveDirectory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            saveDirectory.mkdirs();
        }
        File savePicture = new File(saveDirectory, fileName);

        // An existing file with the same name is removed first, so a save replaces the earlier
        // output.
        if (savePicture.exists()) {
            //noinspection ResultOfMethodCallIgnored
            savePicture.delete();
        }

        try (FileOutputStream out = new FileOutputStream(savePicture)) {
            // Quality 90 on the 0–100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();

        } catch (Exception e) {
            Timber.e(e.getMessage(), "createDirectoryAndSaveFile: ");
            e.printStackTrace();
        }
        // The File is returned whether or not the write succeeded, so its presence alone does not
        // show that the save worked.
        return savePicture;
    }

    public static Bitmap loadAssetBitmap(Context context, String fileName) {
        // Stays null when the asset cannot be opened, and decodeStream returns null for data it
        // cannot decode, so callers get null in both cases.
        Bitmap bitmap = null;
        AssetManager assetManager = context.getAssets();
        try (InputStream stream = assetManager.open(fileName)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            Timber.e(e);
        }
        return bitmap;
    }

    public static File saveBitmap(Bitmap bitmap, String fileName) {
        return saveJpeg(bitmap, fileName);
    }
}
