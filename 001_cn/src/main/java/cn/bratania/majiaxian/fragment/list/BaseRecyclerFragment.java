/*
 * Base for list fragments. It inflates fragment_recycler_view, exposes its UltimateRecyclerView in
 * a public field and then calls the subclass's setUpViews to configure it.
 */
package cn.bratania.majiaxian.fragment.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public abstract class BaseRecyclerFragment extends Fragment {
    public UltimateRecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        recyclerView = (UltimateRecyclerView) view.findViewById(R.id.recyclerView);

        // Called after recyclerView is assigned and before the view is returned. Subclasses can
        // use the field here, but the view is not yet attached to its parent.
        setUpViews();
        return view;
    }

    public abstract void setUpViews();
}
