/*
 * Base fragment that inflates fragment_recycler_view, stores its UltimateRecyclerView in a public
 * field and then calls initRecyclerView, so subclasses configure the list once that field is set.
 */
package cn.bratania.majiaxian.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public abstract class RecyclerViewFragment extends Fragment {

    public UltimateRecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        recyclerView = (UltimateRecyclerView) rootView.findViewById(R.id.recyclerView);
        // Runs before onCreateView returns, so the view is not yet attached to its container
        // during setup.
        initRecyclerView();
        return rootView;
    }

    public abstract void initRecyclerView();
}
