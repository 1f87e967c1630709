/*
 * Builds the Gif tab as a two-column grid of the bundled GIF resources. A tap starts FirstActivity
 * with the tapped position under the imagepath extra. The grid builder is static, so the Wallpaper
 * tab reuses it with its own ids and listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.dream.photography.HappySundayGIF.Activity__.FirstActivity;
import com.dream.photography.HappySundayGIF.R;

import java.util.ArrayList;

/**
 * Gif tab: a grid of the bundled GIFs; a tap opens the viewer on that GIF.
 */
public class GifFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Only the index leaves this tab, so this order decides which cell sends which position;
     * tapping the third cell, for example, sends 2.
     */
    public static int[] gifResourceIds = {R.raw.gif1, R.raw.gif2, R.raw.gif3, R.raw.gif4};

    /** A two-column grid with an image per resource id. */
    public static GridView imageGrid(Context context, int[] ids, AdapterView.OnItemClickListener listener) {
        // The ids are boxed into a list because EffectAdapter takes an ArrayList<Integer>.
        ArrayList<Integer> list = new ArrayList<>();
        for (int id : ids) {
            list.add(id);
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(2);
        grid.setAdapter(new EffectAdapter(context, list));
        grid.setOnItemClickListener(listener);
        return grid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return imageGrid(getContext(), gifResourceIds, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Despite its name, the imagepath extra carries an int position, not a path.
        startActivity(new Intent(getContext(), FirstActivity.class).putExtra("imagepath", position));
    }
}
