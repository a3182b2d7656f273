package cn.bratania.majiaxian.popup.fragment;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that passes visibility-hint and view-destruction events to registered listeners, in the
 * order they were added.
 */
public class ListenerFragment extends Fragment{

    /**
     * ArrayList allows duplicates: a listener added twice is notified twice, and remove drops one
     * occurrence.
     */
    private List<FragmentListener> listeners = new ArrayList<>();

    public void addListener(FragmentListener listener){
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(FragmentListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        for(FragmentListener listener : listeners) {
            listener.onUserVisibilityChanged(this, isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        // Fires on view destruction, which can happen while the fragment itself survives.
        super.onDestroyView();
        for(FragmentListener listener : listeners) {
            listener.onFragmentDestroyed(this);
        }
    }
}
