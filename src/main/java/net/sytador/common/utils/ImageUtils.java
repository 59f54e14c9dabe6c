package net.sytador.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Files and bitmaps for the upload and history views.
 */
public class ImageUtils {
    private static final String REVIEW_TEMP_DIR = "review";

    /**
     * The file behind a recorded or picked video: a file Uri's path, or the media store's data
     * path of a content Uri. Null when the Uri is null or names no file.
     */
    @SuppressWarnings("deprecation")
    public static File getVideoFile(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Video.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    if (path != null) return new File(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /** A file named {@code fileName} in the app's temporary upload folder (created if needed). */
    public static File getReviewTempImageFile(Context context, String fileName) {
        File dir = new File(context.getCacheDir(), REVIEW_TEMP_DIR);
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, fileName);
    }

    /**
     * The image scaled to width x height and cut to the opaque part of {@code mask} (also scaled).
     * A null image gives a transparent bitmap.
     */
    public static Bitmap compositeDrawableWithMask(Bitmap image, Bitmap mask, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (image == null) return result;
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(Bitmap.createScaledBitmap(image, width, height, true), 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(Bitmap.createScaledBitmap(mask, width, height, true), 0, 0, paint);
        return result;
    }
}
