package cn.bratania.majiaxian.popup.fragment;

import android.support.v4.app.Fragment;

/**
 * Callbacks raised by ListenerFragment; each one receives the fragment that raised it.
 */
public interface FragmentListener {
    void onUserVisibilityChanged(Fragment fragment, boolean isVisible);

    void onFragmentDestroyed(Fragment fragment);
}
