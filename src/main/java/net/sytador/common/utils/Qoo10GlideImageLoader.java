package net.sytador.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Loads images into views through Glide. Options (placeholder, error image) come from the caller,
 * usually {@code CommApplication.getGlideDisplayImageOptions}. Nothing is loaded for a finishing
 * or destroyed Activity.
 */
public class Qoo10GlideImageLoader {

    public static void displayImage(Context context, String url, ImageView imageView, ImageView.ScaleType scaleType, RequestOptions options) {
        if (!canLoad(context)) return;
        imageView.setScaleType(scaleType);
        load(Glide.with(context).load(url), options).into(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView, RequestOptions options) {
        if (!canLoad(context)) return;
        load(Glide.with(context).load(url), options).into(imageView);
    }

    public static void displayImage(Context context, int resId, ImageView imageView, ImageView.ScaleType scaleType) {
        if (!canLoad(context)) return;
        imageView.setScaleType(scaleType);
        Glide.with(context).load(resId).into(imageView);
    }

    /** Loads the image keeping the view's own scale type and no extra options. */
    public static void displayImageDefaultScale(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Shows a contents image from the downloaded contents folder {@code localPath} when the file
     * is there (named as the URL's last path segment), otherwise from {@code url}.
     */
    public static void displayContentImage(Context context, String localPath, String url, ImageView imageView, ImageView.ScaleType scaleType, RequestOptions options) {
        if (!canLoad(context)) return;
        imageView.setScaleType(scaleType);
        File localFile = getLocalContentFile(localPath, url);
        RequestBuilder<?> builder = localFile != null ? Glide.with(context).load(localFile) : Glide.with(context).load(url);
        load(builder, options).into(imageView);
    }

    /** Loads the image as a bitmap; the result or failure goes to {@code listener}. */
    public static void loadBitmapImage(Context context, String url, RequestListener<Bitmap> listener) {
        if (!canLoad(context)) return;
        Glide.with(context).asBitmap().load(url).listener(listener).preload();
    }

    private static RequestBuilder<?> load(RequestBuilder<?> builder, RequestOptions options) {
        return options == null ? builder : builder.apply(options);
    }

    private static File getLocalContentFile(String localPath, String url) {
        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(url)) return null;
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) return null;
        File file = new File(localPath, name);
        return file.isFile() ? file : null;
    }

    private static boolean canLoad(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
