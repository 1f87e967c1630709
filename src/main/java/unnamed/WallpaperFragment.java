/*
 * Builds the Wallpaper tab with the Gif tab's grid builder. A tap decodes that picture into
 * AppConstants.baseBitmap and then starts the editor; no extra is passed, so the picture travels
 * only through that static field.
 */
package unnamed;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.dream.photography.HappySundayGIF.Activity__.EditActivity;
import com.dream.photography.HappySundayGIF.R;

/**
 * Wallpaper tab: a grid of bundled pictures; a tap opens the editor on that picture.
 */
public class WallpaperFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static int[] wallpaperResourceIds = {R.drawable.wall1, R.drawable.wall2, R.drawable.wall3, R.drawable.wall4};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return GifFragment.imageGrid(getContext(), wallpaperResourceIds, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The field is set before startActivity so that it is ready when the editor starts. The
        // position indexes the same array the grid was built from.
        AppConstants.baseBitmap = BitmapFactory.decodeResource(getResources(), wallpaperResourceIds[position]);
        startActivity(new Intent(getContext(), EditActivity.class));
    }
}
