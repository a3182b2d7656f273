/*
 * Holds one route's settings: a flag for whether the target is a fragment, plus activity and
 * fragment strings, each read and written through a plain getter and setter with no checks.
 */
package cn.bratania.majiaxian.common.router;

public class RouterConfEntity {
    private boolean isFragment;

    public boolean isIsFragment() {
        return isFragment;
    }

    public void setIsFragment(boolean isFragment) {
        this.isFragment = isFragment;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    private String activity;
    private String fragment;
}
