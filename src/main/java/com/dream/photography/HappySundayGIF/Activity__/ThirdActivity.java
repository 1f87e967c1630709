/*
 * Shows the strings of the night string array in a swipeable pager, starting at an index passed in
 * the intent, and lets the user copy or share the string on screen. currentIndex is the shared
 * state: initPager sets it to the start page, a page change listener built with this activity
 * follows the pager, and copyText and every share method read texts[currentIndex]. A banner ad and
 * a data layout appear only when a network is connected or connecting. The ad view is paused,
 * resumed and destroyed along with the activity. The static on...Share methods let outside
 * listeners trigger the instance share methods.
 */
package com.dream.photography.HappySundayGIF.Activity__;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.dream.photography.HappySundayGIF.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.CopyClickListener;
import unnamed.FacebookClickListener;
import unnamed.IconClickListener;
import unnamed.InstagramClickListener;
import unnamed.MoreClickListener;
import unnamed.PageChangeListener;
import unnamed.TextPagerAdapter;
import unnamed.WhatsappClickListener;

public class ThirdActivity extends BaseActivity {
	public ImageView instaButton;
	public ImageView whatsappButton;
	public ImageView moreButton;
	public ImageView facebookButton;
	public ImageView copyButton;
	public ImageView iconImage;
	public LinearLayout dataLayout;

	/**
	 * Read only by shareViaChooser; when it is null, the SMS body and subject extras are left out.
	 */
	public String shareText;

	public AdView adView;

	public ArrayList<String> pages = new ArrayList<String>();
	/**
	 * Number of strings loaded; it equals texts.length after initPager.
	 */
	public int pageCount = 0;
	/**
	 * Index of the page on screen, used to pick the text to copy or share.
	 */
	public int currentIndex;
	public int startPosition;

	public ViewPager viewPager;
	public String[] texts;

	

	/**
	 * Static entry points that forward to the matching instance share method of the given
	 * activity.
	 */
	public static void onFacebookShare(ThirdActivity activity) {
		activity.shareViaFacebook();
	}

	public static void onInstagramShare(ThirdActivity activity) {
		activity.shareViaInstagram();
	}

	public static void onWhatsappShare(ThirdActivity activity) {
		activity.shareViaWhatsapp();

	}

	public static void onMoreShare(ThirdActivity activity) {
		activity.shareViaChooser();

	}

	public void copyText() {
		ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		if (cm != null) {
			cm.setText(texts[currentIndex]);
			Toast.makeText(this, "copy scuccessfully", Toast.LENGTH_SHORT).show();

		}
	}

	public final void initPager() {
		// texts keeps the array for indexing, while pages holds the same strings as the list the
		// adapter takes.
		texts = getResources().getStringArray(R.array.night);
		for (int i = 0; i < texts.length; i++) {
			pages.add(texts[i]);
		}
		viewPager = findViewById(R.id.pager1);
		viewPager.setAdapter(new TextPagerAdapter(this, pages));
		pageCount = texts.length;
		Bundle bundle = getIntent().getExtras();
		// The extra is read as an int page index despite its key name; a missing key reads as 0,
		// the first page.
		startPosition = bundle.getInt("imagepath");
		// currentIndex starts on the page the pager opens at; the page change listener keeps it
		// there after.
		currentIndex = startPosition;
		viewPager.setCurrentItem(startPosition);
		viewPager.addOnPageChangeListener(new PageChangeListener(ThirdActivity.this));
	}

	public boolean isNetworkConnected() {

		ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = connectMgr.getActiveNetworkInfo();

		// A connection that is still being set up counts as online, so the ad may be requested
		// before the link is fully up.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;

		} else {
			return false;

		}
	}

	public final boolean isFacebookInstalled() {
		boolean installed = false;
		try {
			// Throws NameNotFoundException when the package is absent, and the catch turns that
			// into false.
			getPackageManager().getApplicationInfo("com.facebook.katana", 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	public final boolean isInstagramInstalled() {
		boolean installed = false;
		try {
			getPackageManager().getApplicationInfo("com.instagram.android", 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.third_activity);
		dataLayout = findViewById(R.id.linerdata);
		adView = findViewById(R.id.adView);

		// When offline, both the data layout and the ad view are hidden and no ad request is made.
		if (isNetworkConnected()) {
			dataLayout.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		} else {

			dataLayout.setVisibility(View.GONE);
			adView.setVisibility(View.GONE);

		}

		initPager();
		initViews();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The ad is paused before the activity pauses and resumed after it resumes, so it runs
		// only while the activity is in the foreground.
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

	public final void shareViaFacebook() {

		// Without the app installed, a toast is shown instead of starting an intent that no
		// activity could take.
		if (isFacebookInstalled() == true) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.setPackage("com.facebook.katana");
			share.putExtra(Intent.EXTRA_TEXT, texts[currentIndex]);
			startActivity(share);
		} else {
			Toast.makeText(getApplicationContext(), "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
		}
	}

	public final void shareViaInstagram() {

		if (isInstagramInstalled() == true) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}

			share.putExtra(Intent.EXTRA_TEXT, texts[currentIndex]);
			share.setPackage("com.instagram.android");
			startActivity(share);
		} else {
			Toast.makeText(getApplicationContext(), "Instagram is not installed in device.", Toast.LENGTH_LONG).show();
		}
	}

	public final void shareViaChooser() {
		Intent share = new Intent(Intent.ACTION_SEND);

		if (null != shareText) {
			share.putExtra("sms_body", shareText);
			share.putExtra(Intent.EXTRA_SUBJECT, shareText);
		}
		share.setType("text/plain");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		// The text goes into both the stream and the text extras, so a target that reads either
		// one receives it.
		share.putExtra(Intent.EXTRA_STREAM, texts[currentIndex]);
		share.putExtra(Intent.EXTRA_TEXT, texts[currentIndex]);
		startActivity(Intent.createChooser(share, "Share image by..."));
	}

	@SuppressLint("NewApi")
	public final void shareViaWhatsapp() {
		// Any failure, including startActivity finding no app to handle the package, is caught and
		// shown in a toast rather than ending the activity.
		try {
			Intent sendIntent = new Intent("android.intent.action.MAIN");
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, texts[currentIndex]);
			sendIntent.putExtra("jid", "7****" + "@s.whatsapp.net"); // phone
			sendIntent.setPackage("com.whatsapp");
			startActivity(sendIntent);
		} catch (Exception e) {
			Toast.makeText(this, "Error/n" + e.toString(), Toast.LENGTH_SHORT).show();
		}

	}

	@SuppressLint("ResourceAsColor")
	public final void initViews() {
		// Looks up the share buttons and the icon and gives each its own listener, built with this
		// activity.
		facebookButton = findViewById(R.id.facebook);
		instaButton = findViewById(R.id.insta);
		whatsappButton = findViewById(R.id.whatsapp);
		moreButton = findViewById(R.id.more);
		copyButton = findViewById(R.id.copy);
		iconImage = findViewById(R.id.imgIcon);

		iconImage.setOnClickListener(new IconClickListener(ThirdActivity.this));

		copyButton.setOnClickListener(new CopyClickListener(ThirdActivity.this));

		facebookButton.setOnClickListener(new FacebookClickListener(ThirdActivity.this));

		instaButton.setOnClickListener(new InstagramClickListener(ThirdActivity.this));

		whatsappButton.setOnClickListener(new WhatsappClickListener(ThirdActivity.this));

		moreButton.setOnClickListener(new MoreClickListener(ThirdActivity.this));

	}
}
