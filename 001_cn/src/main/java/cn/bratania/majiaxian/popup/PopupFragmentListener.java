package cn.bratania.majiaxian.popup;

import android.support.v4.app.Fragment;

import cn.bratania.majiaxian.popup.fragment.FragmentListener;

/**
 * Receives ListenerFragment callbacks for the manager; a fragment that becomes visible gets its popup.
 */
class PopupFragmentListener implements FragmentListener {

    final PopupManager manager;

    PopupFragmentListener(PopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUserVisibilityChanged(Fragment fragment, boolean visible) {
        String displayName = fragment.getClass().getSimpleName();
        if (visible) manager.showForFragment(fragment);
    }

    @Override
    public void onFragmentDestroyed(Fragment fragment) {

    }

}
