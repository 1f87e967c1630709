/*
 * Shows a saved image and lets the user send it, with a line naming this app and a store link,
 * through the system chooser or straight to one of three fixed target packages. onCreate loads a
 * banner ad only when a network is active. It then runs initViews to find views and wire clicks,
 * and setupImage to build a display Uri and a content-provider Uri from AppConstants.imagePath and
 * ask the media scanner to index the file. setBackListener then hooks the back row. Each share
 * click rebuilds shareText before the matching method sends streamUri as EXTRA_STREAM, and the
 * static helpers give other classes a route to loadBitmap and the wallpaper confirmation dialog.
 */
package com.dream.photography.HappySundayGIF.Activity__;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dream.photography.HappySundayGIF.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import unnamed.AppConstants;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.BitmapLoadThread;
import unnamed.MediaScanListener;
import unnamed.TextClickListener;
import unnamed.WallpaperDialogListener;

public class ShareActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Kept as the Context for the store link in buildShareText and for the wallpaper AlertDialog.
     */
    public Activity activity = this;
    public ImageView shareButton, instagramButton, whatsappButton, facebookButton, shareImage;
    public LinearLayout backLayout, homeLayout;
    /**
     * imageUri feeds the preview and the media scan, while streamUri, a content Uri, is what every
     * share intent attaches.
     */
    public Uri imageUri, streamUri;
    public int counter = 0;
    public TextView titleText;
    /**
     * Filled by buildShareText, which onClick runs before every share method.
     */
    public String shareText="";
    public String appName;
    public AdView adView;
    public LinearLayout dataLayout;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        dataLayout = findViewById(R.id.linerdata);
        adView = findViewById(R.id.adView);

        // Offline, the ad container and the AdView are both hidden and no ad request is made. The
        // check runs once, so connecting later shows no ad until the activity is created again.
        if (isNetworkConnected())
        {
            dataLayout.setVisibility(LinearLayout.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else
        {
            dataLayout.setVisibility(LinearLayout.GONE);
            adView.setVisibility(LinearLayout.GONE);
        }

        // Order matters: setupImage calls setImageURI on shareImage and setBackListener uses
        // backLayout, and both views are found only in initViews.
        initViews();
        setupImage();
        setBackListener();
    }

    public final void initViews()
    {

        shareButton = findViewById(R.id.sharebtn);
        instagramButton = findViewById(R.id.instagram_btn);
        whatsappButton = findViewById(R.id.whatsapp_btn);
        facebookButton = findViewById(R.id.fb_btn);
        shareImage = findViewById(R.id.shareImg);
        backLayout = findViewById(R.id.imgBack);
        homeLayout = findViewById(R.id.imgHome);


        shareButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
    }

    /**
     * Looks up the fixed package through PackageManager; NameNotFoundException means it is absent,
     * so the result is false rather than an error.
     */
    public final boolean isInstagramInstalled()
    {
        try
        {
            getPackageManager().getApplicationInfo("com.instagram.android", 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same lookup as isInstagramInstalled, for the package that shareToFacebook targets.
     */
    public final boolean isFacebookInstalled()
    {
        try
        {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public final void setBackListener() {
        backLayout.setOnClickListener(new BackClickListener(this));
    }

    public void buildShareText() {
        // Built from the runtime package name, so the store link follows the installed application
        // id rather than a fixed string.
        String urlLink = "http://play.google.com/store/apps/details?id="+activity.getPackageName();
        // The result is two lines: the creator label with the app_name string, then the store
        // link.
        shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n"+urlLink;
    }

    /**
     * imageUri comes straight from AppConstants.imagePath, so a plain file path parses into a Uri
     * without a scheme; the shares send streamUri, the same file through the content provider.
     */
    public final void setupImage()
    {
        imageUri = Uri.parse(AppConstants.imagePath);
        // FileProvider.getUriForFile throws IllegalArgumentException if this authority matches no
        // declared provider or the file lies outside its configured paths, so the authority string
        // must stay in step with the provider declaration.
        streamUri = FileProvider.getUriForFile(this, getPackageName() + ".my.package.name.provider", new File(AppConstants.imagePath));
        // Needs imageUri from the line above; scanMedia skips the scan when it is null.
        scanMedia();
        titleText = findViewById(R.id.text);
        titleText.setOnClickListener(new TextClickListener(this));
        appName =getString(R.string.app_name);
        Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(imageUri));
        // Shows the file named by the scheme-less imageUri; shareImage must already have been
        // found by initViews.
        shareImage.setImageURI(imageUri);

    }

    /**
     * Resolves imageUri to a file path and hands it to MediaScannerConnection.scanFile with no
     * MIME types, so the scanner infers the type; completion is reported to MediaScanListener.
     */
    public void scanMedia() {
        if (imageUri != null) {
            String path = getRealPathFromUri(imageUri);
            File file = new File(path);
            String[] paths = {file.toString()};
            MediaScannerConnection.scanFile(this, paths, null, new MediaScanListener(this));
        }
    }

    /**
     * Queries the content resolver for the Uri. When no cursor comes back, as with a Uri lacking a
     * content scheme like imageUri, the Uri's own path is returned, which for a plain file path is
     * that path unchanged.
     */
    public final String getRealPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            // Reads the MediaStore DATA column of the first row, the file system path of a media
            // item.
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Every share case runs buildShareText first, so shareText carries the app name and store
        // link before an intent is built.
        switch (v.getId())
        {
            case R.id.sharebtn:
                buildShareText();
                shareGeneric();
                break;
            // CLEAR_TOP plus finish returns to Splash_screen without leaving this screen on the back
            // stack.
            case R.id.imgHome:
                Intent i = new Intent(getApplicationContext(), Splash_screen.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;
            case R.id.instagram_btn:
                buildShareText();
                shareToInstagram();
                break;
            case R.id.whatsapp_btn:
                buildShareText();
                shareToWhatsapp();
                break;
            case R.id.fb_btn:
                buildShareText();
                shareToFacebook();
                break;
        }
    }

    // Shares the image and text directly to Facebook
    public final void shareToFacebook() {
        // Checks the package first and shows a toast instead of launching when it is absent;
        // shareToWhatsapp relies on ActivityNotFoundException instead.
        if(isFacebookInstalled()) {
            Intent shareWithFb = new Intent(Intent.ACTION_SEND);
            shareWithFb.setType("image/text");
            shareWithFb.setPackage("com.facebook.katana");
            shareWithFb.putExtra(Intent.EXTRA_TEXT, shareText);
            shareWithFb.putExtra(Intent.EXTRA_STREAM, streamUri);
            startActivity(shareWithFb);
        }
        else
        {
            Toast.makeText(getApplicationContext(), "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }
    public final void shareToInstagram()
    {
        if(isInstagramInstalled()) {
            Intent shareWithInsta = new Intent(Intent.ACTION_SEND);
            shareWithInsta.setType("image/text");
            // Grants the receiver read access to the content Uri in EXTRA_STREAM; the flag is
            // added only from API 23 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shareWithInsta.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            shareWithInsta.putExtra(Intent.EXTRA_TEXT, shareText);
            shareWithInsta.putExtra(Intent.EXTRA_STREAM, streamUri);
            shareWithInsta.setPackage("com.instagram.android");
            startActivity(shareWithInsta);
        }
        else
        {
            Toast.makeText(getApplicationContext(), "Instagram is not installed in device.", Toast.LENGTH_LONG).show();
        }

    }

    public final void shareToWhatsapp()
    {
        // There is no installed check here. setPackage limits resolution to that one package, and
        // the ActivityNotFoundException thrown when it is missing becomes a toast.
        Intent shareWithWhatsapp = new Intent(Intent.ACTION_SEND);
        shareWithWhatsapp.setType("image/text");
        shareWithWhatsapp.setPackage("com.whatsapp");
        shareWithWhatsapp.putExtra(Intent.EXTRA_TEXT, shareText);
        shareWithWhatsapp.putExtra(Intent.EXTRA_STREAM, streamUri);
        try {
            startActivity(shareWithWhatsapp);
        }
        catch (ActivityNotFoundException ex)
        {
            Toast.makeText(getApplicationContext(), "WhatsApp is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the system chooser for any app that accepts the intent. appName, set in setupImage,
     * also goes in as the SMS body and subject extras when present.
     */
    public final void shareGeneric()
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if(appName != null)
        {
            shareIntent.putExtra("sms_body", appName);
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
        }
        shareIntent.setType("image/text");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra(Intent.EXTRA_STREAM, streamUri);
        startActivity(Intent.createChooser(shareIntent, "Share image by..."));
    }


    // The thread fills the array in the background; the value is read once it has finished.
    public final Bitmap loadBitmap(String url) {
        final Bitmap[] bitmap = new Bitmap[1];
        BitmapLoadThread thread = new BitmapLoadThread(this, bitmap, url);
        thread.start();
        try {
            // Blocks whichever thread called loadBitmap until the loader thread ends.
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for callers. The method then returns the slot as it
            // stands, which is null if the thread had not yet written it.
            Thread.currentThread().interrupt();
        }
        return bitmap[0];
    }

    @Override
    public void onPause() {
        // adView comes from findViewById in onCreate, and the checks skip the ad calls when it is
        // null. The ad pauses before super here and resumes after super in onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }



    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Uses the active network only. A network that is still connecting counts as connected, and no
     * active network gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Static entry point that forwards to loadBitmap, so it blocks the same way.
     */
    public static Bitmap decodeBitmap(ShareActivity shareActivity, String path) {
        return shareActivity.loadBitmap(path);
    }

    public static void invokeWallpaperDialog(ShareActivity shareActivity) {
        shareActivity.showWallpaperDialog();
    }

    public final void showWallpaperDialog() {
        // One listener object is given to both Yes and No; DialogInterface.OnClickListener
        // receives the pressed button as its which argument.
        DialogInterface.OnClickListener dialogClickListener = new WallpaperDialogListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure Set in this Image Wallpaper?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }




}
