package cn.bratania.majiaxian.popup;

import android.support.v4.app.Fragment;

import cn.bratania.majiaxian.popup.fragment.FragmentListener;

/**
 * Receives ListenerFragment callbacks for the manager; neither callback changes popup state.
 */
class PopupFragmentListener implements FragmentListener {

    final PopupManager manager;

    PopupFragmentListener(PopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUserVisibilityChanged(Fragment fragment, boolean visible) {
        String displayName = fragment.getClass().getSimpleName();
    }

    @Override
    public void onFragmentDestroyed(Fragment fragment) {

    }

}
