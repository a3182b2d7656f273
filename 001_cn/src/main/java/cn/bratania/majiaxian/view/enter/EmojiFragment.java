package cn.bratania.majiaxian.view.enter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/** One page of the emoji panel: a grid of emoji; a click puts the emoji into the enter layout's field. */
public class EmojiFragment extends Fragment implements AdapterView.OnItemClickListener {

    public enum Type { Small, Big }

    EnterEmojiLayout layout;
    String[] codes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (codes == null) {
            codes = new String[0];
        }
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setAdapter(new ArrayAdapter<String>(getContext(), 0, codes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                image.setImageResource(ResourceImageGetter.getResourceId(getItem(position)));
                return image;
            }
        });
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (layout != null) {
            layout.insertEmoji(codes[position]);
        }
    }
}
