/*
 * Hosts the three-tab main pager behind a storage permission gate, with a banner ad loaded only
 * when a network is active. onCreate asks for both storage permissions if either is missing,
 * builds TabPagerAdapter and binds it to the ViewPager and SmartTabLayout. When the permissions
 * are already held, it calls loadPagerIfPermitted. onRequestPermissionsResult reattaches the
 * adapter on a grant and otherwise opens showPermissionDialog, which offers either a rationale or
 * a route to the app settings. TabPagerAdapter maps positions 0, 1 and 2 to the GIF, wallpaper and
 * status fragments.
 */
package com.dream.photography.HappySundayGIF.Activity__;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dream.photography.HappySundayGIF.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.GifFragment;
import unnamed.OpenSettingsListener;
import unnamed.PermissionRationaleNoListener;
import unnamed.PermissionRationaleYesListener;
import unnamed.StatusFragment;
import unnamed.WallpaperFragment;

public class StartActivity extends BaseActivity
{
    public AdView adView;
    public LinearLayout dataLayout;
    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Used only by the first request in onCreate, with permissionRequestCode 1;
     * loadPagerIfPermitted uses AppConstants.storagePermissions and code 102 instead.
     */
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public int permissionRequestCode = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        dataLayout = findViewById(R.id.linerdata);
        adView = findViewById(R.id.adView);

        // Offline, both the ad container and the AdView are hidden and no request is sent.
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

        viewPager = findViewById(R.id.pager);
        if (!hasPermissions(this, permissions)) {
            // The request is asynchronous: the answer arrives later in onRequestPermissionsResult,
            // while onCreate carries on building the pager.
            ActivityCompat.requestPermissions(this, this.permissions, this.permissionRequestCode);
        }
        // The adapter is built and attached whether or not permission is held, so the tabs exist
        // before any grant.
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        SmartTabLayout viewPagerTab = findViewById(R.id.simpleTabLayout);
        viewPager.setAdapter(pagerAdapter);
        viewPagerTab.setViewPager(viewPager);

        // Asks only when the request above was not made, so one request is pending at a time.
        if (hasPermissions(this, permissions)) {
            loadPagerIfPermitted();
        }
    }

    @Override
    public void onPause() {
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


    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Returns false at the first permission not granted and true otherwise, including for a null
     * context, a null array or an empty one. For example, with write granted and read denied, the
     * loop passes i = 0 and returns false at i = 1.
     */
    public static boolean hasPermissions(Context context, String... permissions)
    {
        if (context != null && permissions != null)
        {
            for (int i = 0; i < permissions.length; i++)
            {
                if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED)
                {
                    return false;
                }
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is cancelled, does nothing. requestCode is not
        // checked, so answers to code 1 and code 102 go through the same path.
        if (grantResults.length > 0)
        {
            // Only the first permission's result decides; a grant reattaches the adapter so the
            // pages reload.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                viewPager.setAdapter(pagerAdapter);
                return;
            }
            showPermissionDialog();
        }
    }
    public void showPermissionDialog()
    {
        // This is called after a denial. A true answer means the system will still prompt, so a
        // rationale dialog is shown; false here means the prompt will not appear again, so the
        // second dialog points to settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, AppConstants.storagePermission))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getString(R.string.permission_denied));
            builder.setMessage(this.getString(R.string.permission_storage_save));
            builder.setPositiveButton(this.getString(R.string.yes), new PermissionRationaleYesListener(this));
            builder.setNegativeButton(this.getString(R.string.no), new PermissionRationaleNoListener(this));
            builder.show();
            return;
        }
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setTitle(this.getString(R.string.permission_denied));
        builder2.setMessage(this.getString(R.string.permission_storage_save_settings));
        builder2.setPositiveButton(this.getString(R.string.goToSettings), new OpenSettingsListener(this));
        // A null listener leaves the negative button only dismissing the dialog.
        builder2.setNegativeButton(this.getString(R.string.cancel), null);
        builder2.show();
    }

    public void loadPagerIfPermitted()
    {
        // Checks only the single AppConstants.storagePermission. When it is missing, a second
        // request goes out with code 102, and its answer lands in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, AppConstants.storagePermission) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, AppConstants.storagePermissions, 102);
        }
        else
        {
            viewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        public Context context;

        public TabPagerAdapter(Context context, FragmentManager fm)
        {
            super(fm);
            this.context = context;
        }

        // Number of tabs
        @Override
        public int getCount()
        {
            // Must match the positions that getPageTitle and getItem handle, 0 to 2 here.
            return 3;
        }

        // Title of the tab at the given position
        @Override
        public CharSequence getPageTitle(int i)
        {
            if (i == 0)
            {
                return "Gif";
            }
            if (i == 1)
            {
                return "Wallpaper";
            }else if (i==2)
            {
                return "Status";
            }
            // Positions outside 0 to 2 get no title.
            return null;
        }

        // Fragment shown for the tab at the given position
        @Override
        public Fragment getItem(int i)
        {

            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position
            // yet. Any position other than 0 or 1 yields StatusFragment.
            if (i == 0)
            {
                return new GifFragment();
            }
            if (i == 1)
            {
                return new WallpaperFragment();
            }else
            {
                return new StatusFragment();
            }
        }
    }
}
