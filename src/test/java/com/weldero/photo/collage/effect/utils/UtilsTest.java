/*
 * Checks Utils helpers under Robolectric: stored values and settings, and turning a Uri into a
 * file path, including copying content the resolver serves into the cache directory.
 */
package com.weldero.photo.collage.effect.utils;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unsetValueIsEmptyButUnsetSettingIsNull() {
        // An unset value reads as the empty string through getValue, while getSharePref returns
        // null for an unset setting.
        assertEquals("", Utils.getValue(context, "referral_id"));
        assertNull(Utils.getSharePref(context, "choose_country"));

        Utils.saveValue(context, "referral_id", "abc");
        assertEquals("abc", Utils.getValue(context, "referral_id"));
        Utils.resetReferral(context);
        assertEquals("", Utils.getValue(context, "referral_id"));
    }

    @Test
    public void fileUriAndPlainPathGiveTheirOwnPath() {
        // A file Uri gives back its path with the space decoded, and a Uri with no scheme is taken
        // as a plain path.
        assertEquals("/sdcard/a b.jpg", Utils.getPath(context, Uri.fromFile(new File("/sdcard/a b.jpg"))));
        assertEquals("/sdcard/a.jpg", Utils.getFilePath(context, Uri.parse("/sdcard/a.jpg")));
    }

    @Test
    public void contentUriWithoutFileIsCopiedToTheCache() throws Exception {
        Uri image = Uri.parse("content://com.other.app/images/42");
        byte[] bytes = {1, 2, 3, 4};
        // The shadow resolver serves these four bytes for a content Uri with no file behind it.
        shadowOf(context.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(bytes));

        File copy = new File(Utils.getPath(context, image));

        // The copy lands directly in the cache directory and keeps the exact bytes.
        assertEquals(context.getCacheDir(), copy.getParentFile());
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }
}
