/*
 * Invisible helper fragment that launches one activity for a DietFragment and relays the result.
 * It starts the intent as soon as it is attached, hands back a result that carries its own request
 * code, and then removes itself.
 */
package cn.bratania.majiaxian.fragment.diet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class ActivityResultFragment extends Fragment {
    final DietFragment dietFragment;
    final Intent intent;
    final int requestCode;
    final FragmentManager manager;

    /**
     * The no-argument form leaves every field empty, so an instance built this way starts nothing
     * and only removes itself when a result arrives.
     */
    public ActivityResultFragment() {
        this(null, null, 0, null);
    }

    ActivityResultFragment(DietFragment dietFragment,
                           Intent intent, int requestCode,
                           FragmentManager manager) {

        super();

        this.dietFragment = dietFragment;
        this.intent = intent;
        this.requestCode = requestCode;
        this.manager = manager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (intent != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are dropped. Removal uses the stored manager, or the
        // current one if none was given.
        if (dietFragment != null && this.requestCode == requestCode) {
            dietFragment.onActivityResult(requestCode, resultCode, data);
        }
        (manager != null ? manager : getFragmentManager()).beginTransaction()
                .remove(this)
                .commit();
    }
}
