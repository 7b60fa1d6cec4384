package exif;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import o2.h_2;

/**
 * Copies the Exif attributes of a picked image to its resized copy.
 */
public final class ExifDataCopier {
    private static final List<String> ATTRIBUTES = Arrays.asList(
            h_2.TAG_DATETIME, h_2.TAG_DATETIME_ORIGINAL, h_2.TAG_MAKE, h_2.TAG_MODEL,
            h_2.TAG_ORIENTATION, h_2.TAG_EXPOSURE_TIME, h_2.TAG_F_NUMBER, h_2.TAG_ISO_SPEED_RATINGS,
            h_2.TAG_FLASH, h_2.TAG_FOCAL_LENGTH, h_2.TAG_WHITE_BALANCE, h_2.TAG_GPS_LATITUDE,
            h_2.TAG_GPS_LATITUDE_REF, h_2.TAG_GPS_LONGITUDE, h_2.TAG_GPS_LONGITUDE_REF,
            h_2.TAG_GPS_ALTITUDE, h_2.TAG_GPS_ALTITUDE_REF, h_2.TAG_GPS_TIMESTAMP,
            h_2.TAG_GPS_DATESTAMP, h_2.TAG_GPS_PROCESSING_METHOD);

    // Only attributes the old file holds are written; the new file is saved once at the end.
    public static void copyExif(h_2 oldExif, h_2 newExif) throws IOException {
        for (String attribute : ATTRIBUTES) {
            String value = oldExif.getAttribute(attribute);
            if (value != null) {
                newExif.setAttribute(attribute, value);
            }
        }
        newExif.saveAttributes();
    }
}
