package com.dream.photography.HappySundayGIF;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper for the host: Robolectric 4.18.1's own WallpaperManager shadow names a class that
 * SDK 35 lacks and can't be loaded there, so this one keeps the home screen's bitmap instead.
 */
@Implements(WallpaperManager.class)
public class HomeWallpaperShadow {
    /**
     * This stays null until a call includes FLAG_SYSTEM. Tests read null as "wallpaper never set".
     */
    public Bitmap home;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        // A lock-screen-only call is ignored, while a call with both flags still sets home.
        if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
            home = fullImage;
        }
        // The platform returns the new wallpaper's id, with 0 meaning failure, so any nonzero
        // value reads as success.
        return 1;
    }
}
