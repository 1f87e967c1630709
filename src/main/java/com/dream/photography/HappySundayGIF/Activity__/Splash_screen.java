package com.dream.photography.HappySundayGIF.Activity__;

import android.os.Bundle;
import android.os.Handler;

import com.dream.photography.HappySundayGIF.R;

import unnamed.BaseActivity;
import unnamed.SplashRunnable;

/**
 * Launch screen that runs SplashRunnable once after a short delay.
 */
public class Splash_screen extends BaseActivity
{
    public Handler handler;
    public Runnable splashRunnable;

    public final int delayMillis = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_activity_splash);

        handler = new Handler();
        splashRunnable = new SplashRunnable(this);
        // Total wait is delayMillis + 500, e.g. 1000 + 500 = 1500 ms.
        handler.postDelayed(splashRunnable, delayMillis+500L);
    }

    @Override
    public void onDestroy()
    {
        // Removing the callback stops the runnable from firing after the screen is gone.
        handler.removeCallbacks(splashRunnable);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Also cancelled on stop, so leaving the screen before the delay ends keeps the runnable
        // from running while the screen is gone; onRestart posts it again.
        handler.removeCallbacks(splashRunnable);
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        handler.postDelayed(splashRunnable, delayMillis+500L);
    }

}
