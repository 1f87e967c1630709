package com.dream.photography.HappySundayGIF.Activity__;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dream.photography.HappySundayGIF.Comman__.SmartTabLayout;
import com.dream.photography.HappySundayGIF.R;
import com.google.android.gms.ads.AdView;

import unnamed.ActivityCompat;
import unnamed.AdRequest;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.Fragment;
import unnamed.FragmentManager;
import unnamed.GifFragment;
import unnamed.Md;
import unnamed.OpenSettingsListener;
import unnamed.PermissionRationaleNoListener;
import unnamed.PermissionRationaleYesListener;
import unnamed.StatusFragment;
import unnamed.WallpaperFragment;
import unnamed.vg;

/**
 * Home screen with three tabs (Gif, Wallpaper, Status) that first asks for storage access.
 */
public class StartActivity extends BaseActivity
{
    public AdView adView;
    public LinearLayout dataLayout;
    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * The permission request uses code 1; loadPagerIfPermitted uses code 102, and both results
     * come to one handler.
     */
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public int permissionRequestCode = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        dataLayout = findViewById(R.id.linerdata);
        adView = findViewById(R.id.adView);

        if (isNetworkConnected())
        {
            dataLayout.setVisibility(LinearLayout.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.a(adRequest);
        }
        else
        {
            dataLayout.setVisibility(LinearLayout.GONE);
            adView.setVisibility(LinearLayout.GONE);
        }

        viewPager = findViewById(R.id.pager);
        // The adapter is built and attached even when the request is pending; pages just load
        // without storage access.
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.a(this, this.permissions, this.permissionRequestCode);
        }
        pagerAdapter = new TabPagerAdapter(this, n());
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.simpleTabLayout);
        viewPager.setAdapter(pagerAdapter);
        viewPagerTab.setViewPager(viewPager);

        loadPagerIfPermitted();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }


    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Returns true for a null context or null list; with any permission not granted (non-zero
     * status) it returns false.
     */
    public static boolean hasPermissions(Context context, String... permissions)
    {
        if (context != null && permissions != null)
        {
            int length = permissions.length;
            for (int i = 0; i < length; i++)
            {
                if (Md.a(context, permissions[i]) != 0)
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
        // An empty result array, as when the request is interrupted, is ignored.
        if (grantResults.length > 0)
        {
            // Only the first permission's result decides; 0 means granted, which reattaches the
            // adapter so the pages reload.
            if (grantResults[0] == 0)
            {
                viewPager.setAdapter(pagerAdapter);
                return;
            }
            showPermissionDialog();
        }
    }
    public void showPermissionDialog()
    {
        // When a rationale should be shown the user can be asked again; otherwise the only route
        // left is app settings.
        if (ActivityCompat.a(this, AppConstants.storagePermission))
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
        builder2.setNegativeButton(this.getString(R.string.cancel), null);
        builder2.show();
    }

    /**
     * Asks again if storage is not granted, else attaches the adapter to the pager.
     */
    public void loadPagerIfPermitted()
    {
        if (Md.a(this, AppConstants.storagePermission) != 0)
        {
            ActivityCompat.a(this, AppConstants.storagePermissions, 102);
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

    public class TabPagerAdapter extends vg {
        public Context context;

        public TabPagerAdapter(Context context, FragmentManager fm)
        {
            super(fm);
            this.context = context;
        }

        // Number of tabs
        @Override
        public int a()
        {
            // Must match the positions handled in the title and fragment lookups below.
            return 3;
        }

        // Title of the tab at the given position
        @Override
        public CharSequence a(int i)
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
            // Positions outside 0..2 have no title.
            return null;
        }

        // Fragment shown for the tab at the given position
        @Override
        public Fragment c(int i)
        {

            if (i == 0)
            {
                return new GifFragment();
            }
            if (i == 1)
            {
                return new WallpaperFragment();
            }else
            {
                // Every position other than 0 and 1 falls through to the Status tab.
                return new StatusFragment();
            }
        }
    }
}
