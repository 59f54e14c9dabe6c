/*
 * onCreate loads the picture into mBitmap, through the Glide loader for web addresses and through
 * the content resolver for the rest. The done button's cropAndSearch works only on that bitmap, so
 * tapping it before a load ends shows a toast. The cropped square is written to the cache
 * directory as a JPEG and passed on as its file uri, either back to the caller or to the search
 * screen. The activity then finishes, unless writing the file failed.
 */
package net.sytador.common.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.sytador.common.R;
import net.sytador.common.activitys.EventBusActivity;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity;
import net.sytador.common.utils.Qoo10GlideImageLoader;
import net.sytador.common.utils.database.PreferenceManager;

/**
 * Crops the picture of the intent's data (a file, content or web address) to the centred square
 * of the crop frame and opens the image search for the cropped picture; started for a result (the
 * upload screen), it answers 71 with the cropped picture in "uploadList" instead. Extras:
 * "imagePV" (passed on), "searchHistory" (a SearchInfo whose category path the search keeps).
 */
public class ImageCropActivity extends EventBusActivity {

    private ImageView mImageView;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        mImageView = findViewById(R.id.crop_image);
        // Cancel sets no result, so a caller that started this screen for a result gets
        // RESULT_CANCELED.
        findViewById(R.id.crop_cancel_button).setOnClickListener(v -> finish());
        findViewById(R.id.crop_done_button).setOnClickListener(v -> cropAndSearch());

        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        String scheme = uri.getScheme();
        // Only http and https go through the image loader. Every other scheme, file and content
        // included, is opened by the content resolver.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Qoo10GlideImageLoader.loadBitmapImage(this, uri.toString(), new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // mBitmap stays null after a failed web load, so done only shows the
                    // not-loaded toast.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // runOnUiThread runs the update at once on the main thread, or posts it there
                    // when the callback comes on another thread, since views may only be touched
                    // on the main thread.
                    runOnUiThread(() -> setBitmap(resource));
                    return false;
                }
            });
        } else {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // This decodes on the main thread. decodeStream returns null for data it cannot
                // decode, which leaves mBitmap null just as a failed load does.
                setBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException | RuntimeException e) {
                // A missing file or refused access ends here. No picture is shown and the screen
                // stays open.
                e.printStackTrace();
            }
        }
    }

    private void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
    }

    private void cropAndSearch() {
        if (mBitmap == null) {
            Toast.makeText(this, R.string.crop_image_not_loaded, Toast.LENGTH_SHORT).show();
            return;
        }
        // The square's side is the shorter edge, and the offsets centre it. For example, a
        // 4000×3000 picture gives a side of 3000 starting at x 500, y 0.
        int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2, (mBitmap.getHeight() - side) / 2, side, side);
        // The time in the name keeps each crop in its own cache file.
        File file = new File(getCacheDir(), "image_search_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            // If the file can't be written, nothing is sent and the screen stays open.
            return;
        }
        String imageUrl = Uri.fromFile(file).toString();
        // getCallingActivity is non-null only when this activity was started with
        // startActivityForResult.
        if (getCallingActivity() != null) {
            // started for a result by the upload screen: it uploads the cropped picture
            ArrayList<String> uploadList = new ArrayList<>();
            uploadList.add(imageUrl);
            setResult(71, new Intent().putStringArrayListExtra("uploadList", uploadList));
            finish();
            return;
        }

        Parcelable history = getIntent().getParcelableExtra("searchHistory");
        // A missing history, or one of another type, becomes an empty SearchInfo, so the search
        // screen gets one carrying the image url in both cases.
        SearchInfo searchInfo = history instanceof SearchInfo ? (SearchInfo) history : new SearchInfo(new String[0], new String[0]);
        searchInfo.setImageUrl(imageUrl);
        Intent intent = new Intent(getApplicationContext(), ImageSearchResultActivity.class);
        intent.putExtra("searchHistory", searchInfo);
        String imagePV = getIntent().getStringExtra("imagePV");
        // A missing or empty imagePV is not passed on.
        if (!TextUtils.isEmpty(imagePV)) {
            intent.putExtra("imagePV", imagePV);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void recodeReferer(boolean isFinish) {
        // Stores empty tracking data instead of a referer for this screen.
        PreferenceManager.getInstance(getApplicationContext()).setTrackingData("", "");
    }
}
