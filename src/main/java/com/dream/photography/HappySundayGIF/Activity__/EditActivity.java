/*
 * Edits a base photo shown in previewImage: image stickers are added to stickerView, setBrightness
 * shifts brightness through a color matrix, and a strip of effect thumbnails is shown. onClick
 * shows one tool panel at a time or starts the text (request code 100) and sticker (10) screens,
 * and onActivityResult turns their results into stickers. Saving locks the stickers, draws
 * mainFrame into a bitmap on the UI thread and hands it to SaveImageTask, which writes a PNG and
 * opens ShareActivity with code 1. The base, captured and sticker bitmaps travel through static
 * fields of AppConstants and Stickermain_activity.
 */
package com.dream.photography.HappySundayGIF.Activity__;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dream.photography.HappySundayGIF.Comman__.HorizontalListView;
import com.dream.photography.HappySundayGIF.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.BrightnessChangeListener;
import unnamed.EffectAdapter;
import unnamed.EffectItemClickListener;
import unnamed.MediaScanListener;

public class EditActivity extends BaseActivity implements View.OnClickListener {

    public ImageView stickerButton, textButton, brightnessButton, filterButton;

    public ImageView saveButton,backButton;

    public LinearLayout brightnessLayout, filterLayout;

    public StickerView stickerView;

    public FrameLayout mainFrame;

    public SeekBar brightnessSeekBar;

    public ImageView previewImage;

    public BitmapFactory.Options decodeOptions;

    public HorizontalListView effectList;

    public EffectAdapter effectAdapter;

    /**
     * Thumbnail resource ids for the effect strip; setupEffectList adds 18 entries, all the
     * launcher icon, so the adapter shows 18 identical items.
     */
    public ArrayList<Integer> thumbs_id = new ArrayList<>();

    /**
     * Row-major 4x5 color matrix that starts as the identity. Only the fifth-column entries of the
     * red, green and blue rows change later, and the array is kept between calls, so it holds the
     * last brightness set.
     */
    public float[] colorMatrix = { 1.0f, 0, 0, 0, 0,
            0, 1.0f, 0, 0.0f, 0,
            0, 0, 1.0f, 0.0f, 0,
            0, 0, 0, 1.0f, 0, };

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        initViews();
        // Runs after initViews because previewImage is only assigned there.
        previewImage.setImageBitmap(AppConstants.baseBitmap);
    }

    @Override
    public void onResume() {
        // Each return to this screen unlocks the stickers that saveImage locked, so after a save
        // and the share screen they can be moved again.
        stickerView.setLocked(false);
        super.onResume();
    }

    /**
     * Writes the captured bitmap as a PNG off the UI thread, then triggers a media scan and opens
     * ShareActivity with request code 1. A failed write returns null and opens nothing.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public Bitmap sourceBitmap;
        public ProgressDialog progressDialog;

        public SaveImageTask(Bitmap bmap) {
            sourceBitmap = bmap;
        }

        @Override
        public File doInBackground(File... params) {
            File myDir = Environment.getExternalStorageDirectory();
            File wallpaperDirectory = new File(myDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
            // mkdirs does nothing when the folder exists; if it cannot be created, the
            // FileOutputStream below throws and the task returns null.
            wallpaperDirectory.mkdirs();
            // The name is eight date digits, an underscore and six time digits, so two saves in
            // the same second get the same name and the later write replaces the earlier file.
            String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            File fNew = new File(wallpaperDirectory, fileName);
            fNew.renameTo(fNew);
            String fileUrl = "file://" + myDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + fileName;
            // imagePath and savedFilePath are set before the write. If compress fails below, they
            // still point to the file name.
            AppConstants.imagePath = myDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + fileName;
            AppConstants.savedFilePath = fNew.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(fNew);
                // For PNG the quality argument is ignored, since the format is lossless; alpha
                // from the ARGB capture is kept.
                sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return fNew;
        }

        @Override
        public void onPostExecute(File result) {
            progressDialog.dismiss();
            // A failed write (null) opens no share screen; the stickers, locked for the capture,
            // are unlocked again.
            if (result == null) {
                stickerView.setLocked(false);
                Toast.makeText(EditActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // Adds the new file to the media store so gallery apps can find it; the scan runs
            // asynchronously and the share screen opens without waiting for it.
            MediaScannerConnection.scanFile(EditActivity.this,
                    new String[]{result.toString()}, null,
                    new MediaScanListener(this));

            // With code 1, a RESULT_OK from the share screen makes onActivityResult finish this
            // activity too.
            EditActivity.this.startActivityForResult(new Intent(EditActivity.this, ShareActivity.class), 1);

        }

        @Override
        public void onPreExecute() {

            // Runs on the UI thread before doInBackground; the dialog cannot be cancelled, so it
            // stays until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }


    public final void saveImage() {
        // Locked before the capture so stickers cannot be dragged while saving; onResume and a
        // failed write unlock them.
        stickerView.setLocked(true);
        // Views must be drawn on the UI thread, so the capture is made here and only the PNG
        // encoding and file write run in the task.
        AppConstants.capturedBitmap = captureLayout(mainFrame);
        new SaveImageTask(AppConstants.capturedBitmap).execute();
    }

    public final void applyStickerFromPreview(){
        // The image comes from the static previewBitmap set by the sticker screen, not from the
        // result intent.
        stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), Stickermain_activity.previewBitmap)));
    }

    @SuppressLint("WrongViewCast")
    public final void initViews(){
        stickerView = findViewById(R.id.sticker_view);
        previewImage = findViewById(R.id.preview_iv);
        backButton=findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        saveButton = findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);
        textButton = findViewById(R.id.iv_text);
        textButton.setOnClickListener(this);
        stickerButton = findViewById(R.id.iv_sticker);
        stickerButton.setOnClickListener(this);
        brightnessButton = findViewById(R.id.iv_brightness);
        brightnessButton.setOnClickListener(this);
        filterButton = findViewById(R.id.iv_filter);
        filterButton.setOnClickListener(this);
        brightnessSeekBar = findViewById(R.id.seek_bright);

        setupBrightnessSeekBar();

        filterLayout = findViewById(R.id.ll_effect);
        brightnessLayout = findViewById(R.id.ll_brightness);
        effectList = findViewById(R.id.hlv_effect);
        mainFrame = findViewById(R.id.main_frm);

        // Called after effectList is assigned, which it needs for setAdapter.
        setupEffectList();
    }


    public final void setupBrightnessSeekBar(){

        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessChangeListener(this));
    }

    public final void setupEffectList(){
        for (int i = 0; i < 18; i++){
            thumbs_id.add(R.mipmap.ic_launcher);
        }
        effectAdapter = new EffectAdapter(this, thumbs_id);
        effectList.setAdapter(effectAdapter);

        effectList.setOnItemClickListener(new EffectItemClickListener(this));
    }

    /**
     * Static accessor for the given activity's effectAdapter; it is null until setupEffectList
     * runs.
     */
    public static EffectAdapter getEffectAdapter(EditActivity activity) {
        return activity.effectAdapter;
    }

    public final void setBrightness(ImageView imageView, int progress) {
        // Shifts the RGB offsets of the color matrix; a progress of 255 leaves the image unchanged.
        float scale = progress - 255;
        // Indices 4, 9 and 14 are the offsets added to red, green and blue on a 0 to 255 scale.
        // Example: progress 355 gives +100, so a red value of 50 becomes 150; progress 0 gives
        // -255, which clamps every channel to 0. The alpha offset at index 19 is left alone.
        colorMatrix[4] = scale;
        colorMatrix[9] = scale;
        colorMatrix[14] = scale;
        previewImage.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public static void applyBrightness(EditActivity activity,ImageView imageView, int progress) {
        activity.setBrightness(imageView, progress);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_save:
                brightnessLayout.setVisibility(View.GONE);
                filterLayout.setVisibility(View.GONE);
                // Below Android 6.0 the write permission is granted at install, so the save runs
                // directly. From 6.0 on the save runs only if the permission is already held;
                // otherwise request code 5 is sent and this click saves nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        saveImage();
                    } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                    }
                } else {
                    saveImage();
                }
                break;

            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_brightness:
                // The brightness and filter panels are exclusive: showing one hides the other.
                brightnessLayout.setVisibility(View.VISIBLE);
                filterLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_filter:
                filterLayout.setVisibility(View.VISIBLE);
                brightnessLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_text:
                brightnessLayout.setVisibility(View.GONE);
                filterLayout.setVisibility(View.GONE);

                // Code 100: a result with isSave true and an ImagePath extra becomes a sticker in
                // onActivityResult.
                startActivityForResult(new Intent(EditActivity.this, TextActivity.class), 100);

                break;
            case R.id.iv_sticker:
                brightnessLayout.setVisibility(View.GONE);
                filterLayout.setVisibility(View.GONE);

                // Code 10: a RESULT_OK result adds the sticker screen's preview bitmap.
                EditActivity.this.startActivityForResult(new Intent(EditActivity.this, Stickermain_activity.class), 10);

                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, only request codes 1 and 10 are handled here. Any other code, including
        // 100, returns before the text branch below, so text stickers arrive only when the result
        // is not RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
                return;
            } else if (requestCode == 10) {
                applyStickerFromPreview();
            } else {
                return;
            }
        }
        // data is null when the text screen returns no intent; without isSave true nothing is
        // added.
        if (requestCode == 100 && data != null && data.getBooleanExtra("isSave", false)) {

            String path = data.getStringExtra("ImagePath");
            // decodeOptions is never assigned, so it is null and decodeFile uses default options. A
            // path that cannot be decoded gives a null bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
            addStickerFromBitmap(bitmap, data.getStringExtra("tag"));

        }
    }
    public final void addStickerFromBitmap(Bitmap bitmap, String tag) {
        // Wraps the bitmap in a BitmapDrawable tied to this activity's resources, so it is scaled
        // for screen density, and adds it as a new sticker.
        stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
    }

    public final Bitmap captureLayout(FrameLayout layout) {
        // The size is the layout's current laid-out size; a view not yet laid out has width or
        // height 0 and createBitmap throws. ARGB_8888 takes 4 bytes a pixel, so a 1080x1920 frame
        // needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(),
                layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the frame and all its children as currently shown, including any color
        // filter and stickers inside it.
        layout.draw(canvas);
        return bitmap;
    }
}
