/*
 * Extracts every entry of a zip file under a destination folder, creating folders as needed. It
 * skips any entry whose resolved path would fall outside that folder. Input errors are logged, not
 * thrown.
 */
package com.weldero.photo.collage.musicbook;

import android.util.Log;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    private static final String TAG = "ZipUtil";

    /**
     * Unpacks the zip file into the destination folder.
     */
    public static void unzip(String zipPath, String destinationPath) {
        try {
            ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
            try {
                ZipEntry entry;
                // The trailing separator matters: without it, a sibling folder such as "dest2"
                // would pass the prefix test for "dest".
                String canonicalDestination = new File(destinationPath).getCanonicalPath() + File.separator;
                while ((entry = in.getNextEntry()) != null) {
                    File file = new File(destinationPath, entry.getName());
                    // For example, with destination /data/x, an entry named "../y/a.txt" resolves
                    // to /data/y/a.txt, which does not start with "/data/x/", so it is skipped.
                    if (!file.getCanonicalPath().startsWith(canonicalDestination)) {
                        Log.w(TAG, "Skipping entry outside destination: " + entry.getName());
                        continue;
                    }
                    if (entry.isDirectory()) {
                        file.mkdirs();
                    } else {
                        // File entries may come before any entry for their folder, so the parent
                        // folders are created here too.
                        file.getParentFile().mkdirs();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            FileUtils.copy(in, out);
                        } finally {
                            out.close();
                        }
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Entries written before the error stay on disk, and the caller gets no signal that
            // extraction stopped part way.
            Log.e(TAG, "Can't unzip " + zipPath, e);
        }
    }
}
