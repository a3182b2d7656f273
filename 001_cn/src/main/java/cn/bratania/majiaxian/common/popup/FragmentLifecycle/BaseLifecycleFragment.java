/*
 * Lets other code follow two moments of a fragment's life: every FragmentListener added through
 * addLifecycleCallback is called, in the order added, when the user-visibility hint changes and
 * after the view is destroyed.
 */
package cn.bratania.majiaxian.common.popup.FragmentLifecycle;

import android.support.v4.app.Fragment;

import cn.bratania.majiaxian.popup.fragment.FragmentListener;

import java.util.ArrayList;
import java.util.List;

public class BaseLifecycleFragment extends Fragment {

    /**
     * Add and remove lock on this list; a listener added twice is called twice, and each remove
     * drops one copy.
     */
    private List<FragmentListener> lifecycleCallbacks = new ArrayList<>();

    public void addLifecycleCallback(FragmentListener callback) {
        synchronized (lifecycleCallbacks) {
            lifecycleCallbacks.add(callback);
        }
    }

    public void removeLifecycleCallback(FragmentListener callback) {
        synchronized (lifecycleCallbacks) {
            lifecycleCallbacks.remove(callback);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        for (FragmentListener callback : lifecycleCallbacks) {
            callback.onUserVisibilityChanged(this, isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        for (FragmentListener callback : lifecycleCallbacks) {
            callback.onFragmentDestroyed(this);
        }
    }
}
