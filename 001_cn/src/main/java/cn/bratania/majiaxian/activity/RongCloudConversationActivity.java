package cn.bratania.majiaxian.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ServerNotificationUtil;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

public class RongCloudConversationActivity extends BaseMaterialActivity {
  private String targetId;

  public static void start(Context context, String targetId, String title, boolean isConsult) {
    // When the RongIM instance is null, nothing is launched and the caller gets no signal.
    if(RongIM.getInstance() != null){
      Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
          .appendPath("conversation")
          .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
          .appendQueryParameter("targetId", targetId)
          .appendQueryParameter("title", title)
          .appendQueryParameter("isConsult", Boolean.toString(isConsult)).build();

      context.startActivity(new Intent("android.intent.action.VIEW", uri));
    }
  }

  private TextView workTimeTextView;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rong_cloud_conversation);

    Intent intent = getIntent();
    // Expects to be launched with the data URI built by start; getData is dereferenced without a
    // null check.
    targetId = intent.getData().getQueryParameter("targetId");
    String isConsult = intent.getData().getQueryParameter("isConsult");
    workTimeTextView = (TextView) findViewById(R.id.assistantWorkTimeTextView);
    // parseBoolean gives false for a missing parameter, so the label stays hidden unless isConsult
    // equals "true" ignoring case.
    if(Boolean.parseBoolean(isConsult)){
      workTimeTextView.setVisibility(View.VISIBLE);
    }
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    String title = intent.getData().getQueryParameter("title");
    setTitle(title);
    ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager()
        .findFragmentById(R.id.conversation);
    // The fragment's URI carries only targetId and title; the isConsult flag is read by this
    // activity alone.
    Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
        .appendPath("conversation")
        .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
        .appendQueryParameter("targetId", targetId)
        .appendQueryParameter("title", title)
        .build();

    // If the layout has no fragment with this id, fragment is null, and the resulting
    // NullPointerException closes the screen instead of crashing it.
    try {
      fragment.setUri(uri);
    }
    catch (NullPointerException e){
      finish();
      e.printStackTrace();
    }
    ServerNotificationUtil.checkServerNotification(this,
            ServerNotificationUtil.Module.chat);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.rong_conversation_activity, menu);
    // The role defaults to -1, so the detail item is also hidden when no role is stored.
    if(PreferenceUtil.getInt(this, "role", -1) != 1){
       menu.findItem(R.id.item_detail).setVisible(false);
    }
    return true;
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    int id = item.getItemId();

    if (id == R.id.item_detail) {
      // targetId is substituted into the page address with String.format.
      WebViewActivity.start(this,
          "", String.format("http://web.coach.example/students/see?uid=%s", targetId));
    } else {
      result = super.onOptionsItemSelected(item);
    }

    return result;
  }

  @Override protected void onResume() {
    super.onResume();
    // Posted on every return to the foreground, not only when the activity is first created.
    EventBus.getDefault().post(new Events.SessionEvent());
  }

  @Override
  public void finish() {
    super.finish();
    // This override also runs when onCreate finishes early on the error path, so that exit can
    // start MainActivityCallMe too.
    if(!MainApplication.isMainActivityRunning()){
      startActivity(new Intent(this, MainActivityCallMe.class));
    }
  }
}
