/*
 * Checks that BitmapLoadTask decodes an image from a file URL and hands the bitmap to its
 * callback, or hands null when the file is missing. It also checks that no descriptor for the file
 * stays open afterwards.
 */
package com.dorsatro.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoadTaskTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * get waits for the background work; idling then runs the delivery on the main looper, and
     * exactly one result must arrive.
     */
    private Bitmap load(String url) throws Exception {
        List<Bitmap> got = new ArrayList<>();
        new BitmapLoadTask(got::add).execute(url).get();
        GameHarness.idle();
        assertEquals(1, got.size());
        return got.get(0);
    }

    @Test
    public void decodesFileUrlOrHandsNull() throws Exception {
        File png = dir.newFile("i.png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        Bitmap bitmap = load(png.toURI().toString());
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        // /proc/self/fd lists this process's open descriptors on Linux; none may still point at
        // the decoded file.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(png.getCanonicalPath(), fd.getCanonicalPath());
        }
        // A missing file delivers one null instead of a bitmap.
        assertNull(load(new File(dir.getRoot(), "none.png").toURI().toString()));
    }
}
