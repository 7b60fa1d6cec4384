/*
 * Checks ImageResizer against real image files written with ImageIO into the Robolectric app's
 * files directory. Each resized result is inspected by decoding its bounds or pixels with
 * BitmapFactory, and its Exif data with ExifInterface, so size, location, metadata and sampling
 * are all verified on the file itself.
 */
package imagepicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageResizerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static int[] size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so width and height are read without building a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[] {options.outWidth, options.outHeight};
    }

    // A JPEG is scaled into the cache keeping its aspect (7.5 rounds to 8) and its Exif attributes.
    @Test
    public void resizesJpegIntoCacheWithExif() throws Exception {
        File photo = new File(app.getFilesDir(), "photo.jpg");
        // A fresh BufferedImage is all black, which makes sampling artefacts visible in the
        // stripes case.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "Zen");
        exif.saveAttributes();
        ImageResizer resizer = new ImageResizer(app);

        // Width limit 10 with no height limit scales 40 by 10/40, so the height 30 becomes 7.5.
        String scaled = resizer.resizeImage(photo.getPath(), 10.0, null, 80);

        // The result is written to the cache directory under the original name prefixed with
        // scaled_.
        assertEquals(new File(app.getCacheDir(), "scaled_photo.jpg").getPath(), scaled);
        assertArrayEquals(new int[] {10, 8}, size(scaled));
        assertEquals("Zen", new ExifInterface(scaled).getAttribute(ExifInterface.TAG_MAKE));
        // No limits at best quality, and limits above the size, keep or never upscale the image.
        assertEquals(photo.getPath(), resizer.resizeImage(photo.getPath(), null, null, 100));
        assertArrayEquals(new int[] {40, 30}, size(resizer.resizeImage(photo.getPath(), 400.0, 300.0, 100)));
        // Odd columns are white. Taken from 40 to 10 wide it comes out white only when it is first
        // decoded at half size (sample size 2, from its bounds), and black when decoded whole.
        BufferedImage stripes = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 1; x < 40; x += 2) for (int y = 0; y < 30; y++) stripes.setRGB(x, y, 0xffffff);
        File png = new File(app.getFilesDir(), "stripes.png");
        ImageIO.write(stripes, "png", png);
        // Quality 100 with a width limit still resizes, unlike the call with no limits above,
        // which returns the original path.
        assertEquals(0xffffffff, BitmapFactory.decodeFile(resizer.resizeImage(png.getPath(), 10.0, null, 100)).getPixel(5, 3));
    }
}
