/*
 * Carries a fixed set of Exif tags from the original image onto its resized copy, then rewrites
 * the copy's Exif once.
 */
package exif;

import android.media.ExifInterface;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Copies the Exif attributes of a picked image to its resized copy.
 */
public final class ExifDataCopier {
    /**
     * Only these twenty tags carry over; orientation is among them, so the copy keeps the
     * original's rotation tag.
     */
    private static final List<String> ATTRIBUTES = Arrays.asList(
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL, ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_ISO_SPEED_RATINGS,
            ExifInterface.TAG_FLASH, ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_WHITE_BALANCE, ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF, ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_GPS_PROCESSING_METHOD);

    // Only attributes the old file holds are written; the new file is saved once at the end.
    public static void copyExif(ExifInterface oldExif, ExifInterface newExif) throws IOException {
        for (String attribute : ATTRIBUTES) {
            // Values move as the strings getAttribute returns, unparsed; a latitude whose _REF tag
            // is absent in the source is copied on its own.
            String value = oldExif.getAttribute(attribute);
            if (value != null) {
                newExif.setAttribute(attribute, value);
            }
        }
        // Runs even when nothing was copied; its IOException passes to the caller.
        newExif.saveAttributes();
    }
}
