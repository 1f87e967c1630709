/*
 * Builds the Status tab as a plain list of the strings in the night array. A tap opens
 * ThirdActivity with the tapped position under the imagepath extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dream.photography.HappySundayGIF.Activity__.ThirdActivity;
import com.dream.photography.HappySundayGIF.R;

/**
 * Status tab: the list of texts; a tap opens the text viewer on that text.
 */
public class StatusFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        // simple_list_item_1 gives one TextView row per string, in array order, so a row's
        // position is its index in the array.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.night)));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // As in the Gif tab, imagepath carries an int index into the array, not a path.
        startActivity(new Intent(getContext(), ThirdActivity.class).putExtra("imagepath", position));
    }
}
