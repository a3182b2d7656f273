package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;

/**
 * 引导页面
 * 点击知道了==》启动主页面
 */
public class ProcessGuidanceActivity extends BaseMaterialActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_process_guidance );
        TextView iKnowTv  = (TextView)findViewById(R.id.iKnowTv);
        iKnowTv.setOnClickListener(ProcessGuidanceClickListener.create(ProcessGuidanceActivity.this));
    }


    final void onKnowClicked(View view){
        Intent intent = new Intent(ProcessGuidanceActivity.this,MainActivityCallMe.class);
        // Asks the main screen for tab 0. finish then removes the guide, so Back does not return
        // to it.
        intent.putExtra("switchToTab",0);
        startActivity(intent);
        finish();
    }

}
