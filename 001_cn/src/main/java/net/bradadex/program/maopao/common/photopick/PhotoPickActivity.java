package net.bradadex.program.maopao.common.photopick;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bratania.majiaxian.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Lets the user pick up to EXTRA_MAX photos from the device; the result's "data" extra holds
 * the picked ones as an ArrayList of ImageInfo, whose path is a file uri.
 */
public class PhotoPickActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public static final String EXTRA_MAX = "EXTRA_MAX";

    public static class ImageInfo implements Serializable {
        public String path;

        public ImageInfo(String path) {
            this.path = path;
        }
    }

    private final ArrayList<ImageInfo> imageInfos = new ArrayList<>();
    private final ArrayList<ImageInfo> pickedImages = new ArrayList<>();
    private int maxPickCount;
    private MenuItem doneItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app's theme has no action bar; the done item needs one.
        setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        setTitle(R.string.photo_pick_title);
        maxPickCount = getIntent().getIntExtra(EXTRA_MAX, 1);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                imageInfos.add(new ImageInfo("file://" + cursor.getString(0)));
            }
            cursor.close();
        }
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        gridView.setAdapter(new ImageAdapter(this));
        gridView.setOnItemClickListener(this);
        setContentView(gridView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageInfo info = imageInfos.get(position);
        if (pickedImages.contains(info)) {
            pickedImages.remove(info);
        } else if (pickedImages.size() >= maxPickCount) {
            ((GridView) parent).setItemChecked(position, false);
            Toast.makeText(this, String.format("最多只能选择%d张", maxPickCount), Toast.LENGTH_SHORT).show();
            return;
        } else {
            pickedImages.add(info);
        }
        ((ImageView) view).setAlpha(pickedImages.contains(info) ? 0.5f : 1f);
        updatePickCount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        doneItem = menu.add(0, 1, 0, "");
        doneItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        updatePickCount();
        return true;
    }

    void updatePickCount() {
        if (doneItem != null) {
            doneItem.setTitle(getString(R.string.photo_pick_done, pickedImages.size(), maxPickCount));
            doneItem.setEnabled(!pickedImages.isEmpty());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == doneItem) {
            Intent data = new Intent();
            data.putExtra("data", pickedImages);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ImageAdapter extends ArrayAdapter<ImageInfo> {

        ImageAdapter(Context context) {
            super(context, 0, imageInfos);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
            int size = parent.getWidth() / 3;
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageInfo info = getItem(position);
            imageView.setAlpha(pickedImages.contains(info) ? 0.5f : 1f);
            ImageLoader.getInstance().displayImage(info.path, imageView);
            return imageView;
        }
    }
}
