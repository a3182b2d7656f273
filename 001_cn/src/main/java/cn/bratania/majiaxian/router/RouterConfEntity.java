/*
 * One route entry from path_map.json: whether the target is a fragment, plus the activity and
 * fragment class names that RouteResolver hands back.
 */
package cn.bratania.majiaxian.router;

public class RouterConfEntity {

    private boolean isFragment;
    private String  activity;
    private String  fragment;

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
}
