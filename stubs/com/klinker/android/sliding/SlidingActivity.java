// Stand-in for klinker SlidingActivity (com.klinker.android.sliding, not served on Maven Central): an activity whose subclass fills it in init(Bundle).
package com.klinker.android.sliding;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class SlidingActivity extends AppCompatActivity {
    private boolean headerEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    public abstract void init(Bundle savedInstanceState);

    public void setContent(int layoutRes) {
        setContentView(layoutRes);
        if (!headerEnabled && getSupportActionBar() != null) getSupportActionBar().hide();
    }

    public void setPrimaryColors(int primaryColor, int primaryColorDark) {
        if (getSupportActionBar() != null) getSupportActionBar().setBackgroundDrawable(new ColorDrawable(primaryColor));
        getWindow().setStatusBarColor(primaryColorDark);
    }

    public void disableHeader() {
        headerEnabled = false;
    }

    public void enableFullscreen() {
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
