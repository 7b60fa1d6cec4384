package imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.Log;

import androidx.core.util.Preconditions;

import exif.ExifDataCopier;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageResizer {
    private final Context context;

    public ImageResizer(Context context) {
        this.context = context;
    }

    /**
     * If necessary, resizes the image located in imagePath so it's no larger than maxWidth x
     * maxHeight (according to the maxWidth/maxHeight values passed in). Otherwise returns the
     * original path.
     * @param imagePath: full path of the image file
     * @param maxWidthD: the maximum width allowed; can be null
     * @param maxHeightD: the maximum height allowed; can be null
     * @param imageQuality: the image quality wanted by the user
     */
    public String resizeImage(String imagePath, Double maxWidthD, Double maxHeightD, int imageQuality) {
        // Decode only the bounds of the image file
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // Fetch metadata.
        float originalWidth = options.outWidth;
        float originalHeight = options.outHeight;
        Preconditions.checkArgumentFinite(originalWidth, "width");
        Preconditions.checkArgumentFinite(originalHeight, "height");

        // Bail early if there are no restrictions specified AND the quality is at best.
        if (originalWidth == -1
                || originalHeight == -1
                || (maxWidthD == null && maxHeightD == null && imageQuality >= 100)) {
            // A size of -1 means the bounds decode failed, so the original path is returned
            // unchanged.
            return imagePath;
        }

        try {
            // Construct a fresh path for a new image.
            final String[] segments = imagePath.split("/");
            // A path without "/" is used whole as the name.
            final String imageName = segments[segments.length - 1];

            // Compute aspect ratio.
            final double aspectRatio = (double) originalWidth / originalHeight;

            // Compute what the image's dimensions should be (without quality loss).
            final boolean shouldScaleWidth = maxWidthD != null;
            final boolean shouldScaleHeight = maxHeightD != null;

            // Targets never exceed the original size, so the image is never upscaled. For example,
            // 4000x3000 with only maxWidth 1000 gives 1000x3000 here, then 1000x750 after the
            // aspect adjustment.
            double targetWidth =
                shouldScaleWidth
                    ? Math.min((double) originalWidth, Math.round(maxWidthD))
                    : originalWidth;

            double targetHeight =
                shouldScaleHeight
                    ? Math.min((double) originalHeight, Math.round(maxHeightD))
                    : originalHeight;

            // Determine if we should adjust the dimensions to fit within bounds.
            boolean shouldUseMaxWidth = shouldScaleWidth && maxWidthD < originalWidth;
            boolean shouldUseMaxHeight = shouldScaleHeight && maxHeightD < originalHeight;

            // Compress using max size.
            if(shouldUseMaxWidth || shouldUseMaxHeight){
                double heightSuggestedByWidth = targetWidth / aspectRatio;
                // If the height implied by the target width breaks the height bound, width is
                // derived from height instead. For example, 4000x3000 with max 1000x500 gives 750
                // > 500, so width becomes round(500 * 4000/3000) = 667.
                if(heightSuggestedByWidth > targetHeight){
                    targetWidth = Math.round(targetHeight * aspectRatio);
                } else {
                    targetHeight = Math.round(heightSuggestedByWidth);
                }
            }

            // Recreate the image.
            float widthAsFloat = (float) targetWidth;
            float heightAsFloat = (float) targetHeight;
            Preconditions.checkArgumentFinite(widthAsFloat, "width");
            Preconditions.checkArgumentFinite(heightAsFloat, "height");

            // The sample size is computed from the decoded bounds, so a large image is decoded smaller
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = calculateInSampleSize(options, (int) widthAsFloat, (int) heightAsFloat);
            final Bitmap unscaledBitmap = BitmapFactory.decodeFile(imagePath, decodeOptions);
            // If the full decode fails, the original path is returned rather than throwing.
            if (unscaledBitmap == null) return imagePath;

            // This return option is guaranteed to be a file.
            final File scaledFile = saveScaledBitmap(
                unscaledBitmap,
                (double) widthAsFloat,
                (double) heightAsFloat,
                imageQuality,
                imageName);

            final String scaledFilePathString = scaledFile.getPath();

            // A failed Exif copy is only logged, and the scaled file is still returned.
            try {
                // Copy the Exif data from the source to the scaled image.
                ExifDataCopier.copyExif(new ExifInterface(imagePath), new ExifInterface(scaledFilePathString));
            } catch (Exception ignored) {
                // Catch and log all.
                android.util.Log.e("ImageResizer", "Error preserving Exif data on selected image: " + ignored);
            }

            return scaledFile.getPath();
        } catch (IOException exception) {
            // IOException is rethrown unchecked.
            throw new RuntimeException(exception);
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Height and width recorded in the options
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // A source already within the requested size keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubles the sample size while the halved dimensions still meet both requested sizes.
            // For example, 4000x3000 to 1000x750 gives 4, which decodes at 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Write resized bitmap to file using the supplied file name, which is owned by the plugin.
     */
    public File saveScaledBitmap(Bitmap bitmap, Double width, Double height, int imageQuality, String imageName) throws IOException {
        // intValue truncates the size, and false turns off bilinear filtering.
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width.intValue(), height.intValue(), false);

        // The name comes only from the source file name, so scaling two files with the same name
        // overwrites the earlier result in the cache directory.
        final String scaledName = "/scaled_" + imageName;

        final ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // Bitmaps with alpha are written as PNG, which ignores the quality argument.
        final boolean shouldUsePNG = scaledBitmap.hasAlpha();

        final Bitmap.CompressFormat compressFormat;

        if(shouldUsePNG){
            compressFormat = Bitmap.CompressFormat.PNG;
            String message = "image_picker: compressing is not supported for type PNG. Returning the image with original quality";
            Log.d("ImageResizer", message);
        } else {
            compressFormat = Bitmap.CompressFormat.JPEG;
        }

        scaledBitmap.compress(compressFormat, imageQuality, stream);
        final File file = new File(context.getCacheDir(), scaledName);

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        try (FileOutputStream fileOutput = new FileOutputStream(file)) {
            fileOutput.write(stream.toByteArray());
        }
        return file;
    }
}
