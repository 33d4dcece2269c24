/*
 * Returns the Pictures/FOLDER_NAME directory, the same location that BitmapUtils.saveJpeg writes
 * to, and creates it on first use.
 */
package app.support;

import android.os.Environment;

import java.io.File;

public class PictureFolder {


    public static File getPicturesDirectory() {
        File mainDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File saveDirectory = new File(mainDirectory, Constants.FOLDER_NAME);
        // The result of mkdirs is ignored, so the returned File may name a directory that does not
        // exist.
        if (!saveDirectory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            saveDirectory.mkdirs();
        }
        return saveDirectory;
    }




}
