/*
 * Shows a swipeable pager of GIF raw resources, opened at the index given in the intent's
 * "imagepath" int extra, and lets the user save the page on screen to a folder or send it through
 * a share intent. Each button gets a listener object built with this activity. Every share first
 * runs prepareGifFile, which copies gifResourceIds[imageIndex] to a new external file and stores
 * it in gifFile; gifStreamUri then turns that file into a content Uri, so the copy must come
 * first. A banner ad loads only when a network is up at creation, and its pause, resume and
 * destroy follow the activity's.
 */
package com.dream.photography.HappySundayGIF.Activity__;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.dream.photography.HappySundayGIF.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.DownloadClickListener;
import unnamed.FacebookClickListener;
import unnamed.GifFragment;
import unnamed.ImagePagerAdapter;
import unnamed.IconClickListener;
import unnamed.InstagramClickListener;
import unnamed.MoreClickListener;
import unnamed.PageChangeListener;
import unnamed.WhatsappClickListener;

public class FirstActivity extends BaseActivity {

    public ImageView instaButton, facebookButton, whatsappButton, moreButton, imgIconButton,downloadButton;

    public ArrayList<Integer> thumbs_id=new ArrayList<>();

    /**
     * Index into GifFragment.gifResourceIds of the page on screen; prepareGifFile and
     * saveToHandsDesign copy that entry.
     */
    public int  imageIndex;
    public ViewPager pager;
    public int selectedPosition = 0;
    /**
     * File written by the last prepareGifFile or saveToHandsDesign call; gifStreamUri reads it.
     */
    public File gifFile;
    public AdView adView;
    public LinearLayout adContainer;

    // Entry points used by the click listeners.
    public static void startDownload(FirstActivity activity) {
        activity.saveToHandsDesign();
    }

    public static void startFacebookShare(FirstActivity activity) {
        activity.shareToFacebook();
    }

    public static void startInstagramShare(FirstActivity activity) {
        activity.shareToInstagram();
    }

    public static void startWhatsappShare(FirstActivity activity) {
        activity.shareToWhatsapp();
    }

    public static void startGenericShare(FirstActivity activity) {
        activity.shareGeneric();
    }


    @SuppressLint("NewApi")
    public final void initPager(){
        // Page i shows gifResourceIds[i], since the ids are added in array order; that is why
        // imageIndex can index the array directly.
        for (int i = 0; i < GifFragment.gifResourceIds.length; i++){
            thumbs_id.add(GifFragment.gifResourceIds[i]);
        }
        pager =findViewById(R.id.pager);
        // Keeps two pages on each side of the current one alive.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new ImagePagerAdapter(this,thumbs_id));
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when the key is absent; with no extras at all, extras is null and this
        // line throws.
        selectedPosition = extras.getInt("imagepath");
        imageIndex = selectedPosition;
        // The listener is added after this jump, so imageIndex is set by hand above for the
        // starting page.
        pager.setCurrentItem(selectedPosition);
        // From here on PageChangeListener keeps imageIndex on the page on screen.
        pager.addOnPageChangeListener(new PageChangeListener(this));
    }


    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null with no active network; a network still connecting counts
        // as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @SuppressLint("ResourceAsColor")
    public final void initShareButtons(){
        facebookButton = findViewById(R.id.facebook);
        instaButton = findViewById(R.id.insta);
        whatsappButton = findViewById(R.id.whatsapp);
        moreButton = findViewById(R.id.more);
        imgIconButton = findViewById(R.id.imgIcon);
        downloadButton=findViewById(R.id.download);

        downloadButton.setOnClickListener(new DownloadClickListener(this));
        imgIconButton.setOnClickListener(new IconClickListener(this));
        facebookButton.setOnClickListener(new FacebookClickListener(this));
        instaButton.setOnClickListener(new InstagramClickListener(this));
        whatsappButton.setOnClickListener(new WhatsappClickListener(this));
        moreButton.setOnClickListener(new MoreClickListener(this));
    }

    /**
     * Copies the selected GIF to <external>/Gif/<millis>.gif and sets gifFile. Every share call
     * creates a new file. Returns false, with a toast, when the copy fails, and the share stops.
     */
    public final boolean prepareGifFile(){

        InputStream in = null;
        FileOutputStream gifOut = null;
        try {
            File f = new File(Environment.getExternalStorageDirectory(), "Gif");
            // mkdir creates only the last folder level and does nothing if it exists; a failure
            // shows up as an exception from the FileOutputStream below, which returns false.
            f.mkdir();
            gifFile = new File(f, System.currentTimeMillis()+ ".gif");
            Log.println(Log.ASSERT,"file1 ", String.valueOf(gifFile));
            in = getResources().openRawResource(GifFragment.gifResourceIds[imageIndex]);

            BufferedInputStream bis = new BufferedInputStream(in);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            // Reads one byte at a time into memory before writing. Example: a 2 MB GIF is held in
            // buf, and toByteArray copies it, so about 4 MB sit in memory at the peak.
            for (int nextByte = bis.read(); nextByte != -1; nextByte = bis.read()) {
                buf.write(nextByte);
            }

            gifOut = new FileOutputStream(gifFile);
            gifOut.write(buf.toByteArray());
            gifOut.flush();
            gifOut.close();
            in.close();
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "GIF not copied", Toast.LENGTH_SHORT).show();
            return false;
        }
        finally {
            closeStreams(in, gifOut);
        }
    }

    /** Closes each stream that was opened, also when a copy fails part way; a second close does nothing. */
    private static void closeStreams(Closeable... streams) {
        // Each stream is closed in its own try, so an IOException on one does not skip the rest;
        // null entries are passed over.
        for (Closeable stream : streams) {
            try {
                if (stream != null) stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** gifFile as a content Uri for the shares' stream extra. */
    public final Uri gifStreamUri() {
        // The authority must match the provider declared in the manifest, or getUriForFile fails.
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", gifFile);
    }

    public final boolean isFacebookInstalled(){
        PackageManager pm = getPackageManager();
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // which maps to false.
            pm.getApplicationInfo("com.facebook.katana", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }

    public final boolean isInstagramInstalled(){
        PackageManager pm = getPackageManager();
        try {
            // Same check as isFacebookInstalled, for the Instagram package.
            pm.getApplicationInfo("com.instagram.android", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity);

        adContainer = findViewById(R.id.linerdata);


        adView = findViewById(R.id.adView);

        // Network state is checked once here and is not rechecked later in this class.
        if (isOnline() == true){
            adContainer.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView .loadAd(adRequest);
        }else {
            adContainer.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }

        // The buttons and pager are set up after setContentView, since both look up their views by
        // id.
        initShareButtons();
        initPager();
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the ad view before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the ad before the activity pauses; onResume resumes it after super.onResume.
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

    /**
     * Same copy as prepareGifFile but into a separate folder and with no share: the file is kept,
     * gifFile now points at it, and a failure is only logged, with no toast.
     */
    public final void saveToHandsDesign() {

        InputStream in = null;
        FileOutputStream gifOut = null;
        try {
            File f = new File(Environment.getExternalStorageDirectory(), "/Hands Design");
            f.mkdir();
            gifFile = new File(f, System.currentTimeMillis() + ".gif");
            Log.println(Log.ASSERT, "file1 ", String.valueOf(gifFile));
            in = getResources().openRawResource(GifFragment.gifResourceIds[imageIndex]);

            BufferedInputStream bis = new BufferedInputStream(in);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            for (int nextByte = bis.read(); nextByte != -1; nextByte = bis.read()) {
                buf.write(nextByte);
            }

            gifOut = new FileOutputStream(gifFile);
            gifOut.write(buf.toByteArray());
            gifOut.flush();
            gifOut.close();
            in.close();
            // The toast appears only after the write and close succeed.
            Toast.makeText(this,"download",Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            closeStreams(in, gifOut);
        }
    }
    @SuppressLint("NewApi")
    public final void shareToFacebook() {
        // The copy is made before the install check, so a file is written even when the app turns
        // out to be missing.
        if (!prepareGifFile()) return;
        if (isFacebookInstalled()) {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/text");
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putExtra("android.intent.extra.TEXT", "Created By " + getResources().getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id="+getPackageName());
            // The stream extra goes through the content provider, as in shareGeneric.
            shareIntent.putExtra("android.intent.extra.STREAM", gifStreamUri());
            startActivity(shareIntent);
            return;
        }
        Toast.makeText(getApplicationContext(), "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
    }

    public final void shareToInstagram() {
        if (!prepareGifFile()) return;
        if (!isInstagramInstalled()) {
            Toast.makeText(getApplicationContext(), "Instagram is not installed in device.", Toast.LENGTH_LONG).show();
            return;
        }
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/text");
        // The read grant is added only from Android 6.0 on; it lets the receiving app open the
        // content Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra("android.intent.extra.STREAM", gifStreamUri());
        shareIntent.putExtra("android.intent.extra.TEXT", "Created By " + " " + getResources().getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.setPackage("com.instagram.android");
        startActivity(shareIntent);
    }

    @SuppressLint("NewApi")
    public final void shareToWhatsapp() {
        if (!prepareGifFile()) return;
        // No install check here: startActivity throws ActivityNotFoundException when no app
        // matches the package, and the catch shows the toast.
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/text");
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra("android.intent.extra.STREAM", gifStreamUri());
        shareIntent.putExtra("android.intent.extra.TEXT", "Created By " + " " + getResources().getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + getPackageName());
        try {
            startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "WhatsApp is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    public final void shareGeneric() {
        if (!prepareGifFile()) return;
        Uri fileWithinMyDir = gifStreamUri();

        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("*/*");

        // Lets the chosen app read the content Uri from gifStreamUri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra("android.intent.extra.STREAM", fileWithinMyDir);
        shareIntent.putExtra("android.intent.extra.TEXT", "Created By " + "  " + getResources().getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(shareIntent);
    }
}
