package com.sk.weichat.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that inflates getLayoutId() and runs initView once its view exists (again on each
 * onActivityCreated, which reload() in the tabs calls).
 */
public abstract class EasyFragment extends Fragment implements View.OnClickListener {
    protected UserCache coreManager;
    private View rootView;
    private boolean created;

    protected abstract int getLayoutId();

    /**
     * @param firstTime true the first time the view is set up
     */
    protected abstract void initView(Bundle savedInstanceState, boolean firstTime);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        coreManager = UserCache.getInstance(getActivity());
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState, !created);
        created = true;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) rootView.findViewById(id);
    }

    public void appendClick(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
