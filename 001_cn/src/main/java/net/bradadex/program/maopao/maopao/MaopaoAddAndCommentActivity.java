package net.bradadex.program.maopao.maopao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.ui.presenter.CommentPresenter;
import cn.bratania.majiaxian.view.enter.EnterEmojiLayout;
import cn.bratania.majiaxian.view.enter.EnterLayout;

import com.echo.common.ui.base.MvpView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.bradadex.program.maopao.common.photopick.PhotoPickActivity;

/**
 * Screen for publishing a tweet, or, with isComment, for commenting on (or replying within) tweet tweetId.
 * A comment returns its text to the caller in the "comment" extra.
 */
public class MaopaoAddAndCommentActivity extends AppCompatActivity implements MvpView, EnterLayout.OnEnterActionListener {

    static final int MAX_PHOTOS = 9;
    static final int REQUEST_PICK_PHOTO = 1;

    long tweetId;
    boolean shouldStartFeedsActivity;
    boolean isComment;
    String targetUserName;

    GridView gridView;
    Toolbar toolbar;
    TextView leftCountTextView;
    EditText messageEdit;

    final ArrayList<String> photos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    private MenuItem sendItem;
    private boolean sending;
    private final Handler handler = new MaopaoHandler(this);
    private final CommentPresenter presenter = new CommentPresenter();

    void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(isComment ? R.string.maopao_comment_title : R.string.maopao_add_title);
        messageEdit = (EditText) findViewById(R.id.messageEdit);
        if (!TextUtils.isEmpty(targetUserName)) {
            messageEdit.setHint(getString(R.string.maopao_reply_hint, targetUserName));
        }
        messageEdit.addTextChangedListener(new LeftCountTextWatcher(this));
        new EnterEmojiLayout(this, findViewById(android.R.id.content));
        photoAdapter = new PhotoAdapter(this);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(MaopaoItemClickListener.newInstance(this));
        gridView.setVisibility(isComment ? View.GONE : View.VISIBLE);
        presenter.attachView(this);
        // The keyboard is shown once the window is up.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        presenter.detachView();
        super.onDestroy();
    }

    void onMessageReceived() {
        messageEdit.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(messageEdit, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.maopao_add, menu);
        sendItem = menu.findItem(R.id.action_add);
        updateSendState();
        return true;
    }

    void updateSendState() {
        if (sendItem != null) {
            sendItem.setEnabled(messageEdit.getText().toString().trim().length() > 0);
        }
    }

    void onAddSelected() {
        String content = messageEdit.getText().toString().trim();
        if (content.isEmpty() || sending) {
            return;
        }
        sending = true;
        sendItem.setEnabled(false);
        if (isComment) {
            Map<String, String> params = new HashMap<>();
            params.put("feed_id", String.valueOf(tweetId));
            params.put("content", TextUtils.isEmpty(targetUserName) ? content
                    : getString(R.string.maopao_reply_hint, targetUserName) + ":" + content);
            presenter.submitComment(tweetId, params);
        } else {
            // The picked photos are file uris; the upload takes their paths.
            ArrayList<String> files = new ArrayList<>();
            for (String photo : photos) {
                files.add(Uri.parse(photo).getPath());
            }
            presenter.sendComment(content, files);
        }
    }

    @Override
    public void onEnter() {
        onAddSelected();
    }

    void onHomeSelected() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (messageEdit != null && (messageEdit.getText().length() > 0 || !photos.isEmpty())) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.maopao_discard)
                    .setPositiveButton(R.string.confirm, new MaopaoDialogClickListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    void onDialogClick() {
        finish();
    }

    /**
     * The cell after the photos opens the picker; a photo cell removes that photo.
     */
    void onItemClicked(AdapterView parent, View view, int position, long id) {
        if (position == photos.size()) {
            Intent intent = new Intent(this, PhotoPickActivity.class);
            intent.putExtra(PhotoPickActivity.EXTRA_MAX, MAX_PHOTOS - photos.size());
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        } else {
            photos.remove(position);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK) {
            ArrayList<PhotoPickActivity.ImageInfo> picked =
                    (ArrayList<PhotoPickActivity.ImageInfo>) data.getSerializableExtra("data");
            for (PhotoPickActivity.ImageInfo info : picked) {
                photos.add(info.path);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /** Result of publishing a tweet. */
    public void onCommentSent(boolean success) {
        if (!success) {
            sending = false;
            Toast.makeText(this, R.string.maopao_send_fail, Toast.LENGTH_SHORT).show();
            updateSendState();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    /** Result of posting a comment; null when the request failed. */
    public void onCommentSubmitted(BaseResultInfo result) {
        if (result == null || result.getCode() != 0) {
            sending = false;
            Toast.makeText(this, R.string.maopao_send_fail, Toast.LENGTH_SHORT).show();
            updateSendState();
            return;
        }
        Intent data = new Intent();
        data.putExtra("comment", messageEdit.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }

    /** The picked photos, then one cell for adding more while fewer than MAX_PHOTOS are picked. */
    private class PhotoAdapter extends ArrayAdapter<String> {

        PhotoAdapter(Context context) {
            super(context, 0, photos);
        }

        @Override
        public int getCount() {
            return photos.size() < MAX_PHOTOS ? photos.size() + 1 : photos.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = (int) (80 * getContext().getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            if (position < photos.size()) {
                ImageLoader.getInstance().displayImage(photos.get(position), imageView);
            } else {
                imageView.setImageResource(android.R.drawable.ic_input_add);
            }
            return imageView;
        }
    }
}
