/*
 * Base for screens hosting one fragment under a toolbar with an up arrow; subclasses supply it via
 * createFragment and may read the start intent in handleIntent, which runs before the fragment is
 * added.
 */
package cn.bratania.majiaxian.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import cn.bratania.majiaxian.R;

public abstract class FragmentContainerActivity extends BaseMaterialActivity {

    private Toolbar toolbar;

    public abstract Fragment createFragment();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_container_activity);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.handleIntent(this.getIntent());
        // After recreation the manager restores the old fragment, so a new one is added only into
        // an empty container.
        if (this.getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.container, this.createFragment(), "").commit();
        }
    }

    public void handleIntent(final Intent intent) {}
}
