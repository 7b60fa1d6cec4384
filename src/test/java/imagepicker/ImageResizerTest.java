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
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[] {options.outWidth, options.outHeight};
    }

    // A JPEG is scaled into the cache keeping its aspect (7.5 rounds to 8) and its Exif attributes.
    @Test
    public void resizesJpegIntoCacheWithExif() throws Exception {
        File photo = new File(app.getFilesDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "Zen");
        exif.saveAttributes();
        ImageResizer resizer = new ImageResizer(app);

        String scaled = resizer.resizeImage(photo.getPath(), 10.0, null, 80);

        assertEquals(new File(app.getCacheDir(), "scaled_photo.jpg").getPath(), scaled);
        assertArrayEquals(new int[] {10, 8}, size(scaled));
        assertEquals("Zen", new ExifInterface(scaled).getAttribute(ExifInterface.TAG_MAKE));
        // No limits at best quality, and limits above the size, keep or never upscale the image.
        assertEquals(photo.getPath(), resizer.resizeImage(photo.getPath(), null, null, 100));
        assertArrayEquals(new int[] {40, 30}, size(resizer.resizeImage(photo.getPath(), 400.0, 300.0, 100)));
    }
}
