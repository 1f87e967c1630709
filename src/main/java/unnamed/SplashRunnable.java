/*
 * Posted work that starts the home screen from the splash and then finishes the splash. Because
 * the splash is finished, Back from the home screen does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.dream.photography.HappySundayGIF.Activity__.Splash_screen;
import com.dream.photography.HappySundayGIF.Activity__.StartActivity;

/**
 * Leaves the splash for the home screen.
 */
public class SplashRunnable implements Runnable {
    public final Splash_screen splash;

    public SplashRunnable(Splash_screen splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, StartActivity.class));
        splash.finish();
    }
}
