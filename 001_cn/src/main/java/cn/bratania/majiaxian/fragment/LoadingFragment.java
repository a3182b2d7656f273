package cn.bratania.majiaxian.fragment;

import cn.bratania.majiaxian.R;

/**
 * Only names fragment_loading as its layout. Create it through LoadingFragmentWrapper so that
 * layout is inflated.
 */
@org.androidannotations.annotations.EFragment(R.layout.fragment_loading)
public class LoadingFragment extends android.support.v4.app.Fragment {

}
