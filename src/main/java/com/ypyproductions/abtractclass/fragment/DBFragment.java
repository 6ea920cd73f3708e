/*
 * Template fragment: onCreateView stores the subclass's inflated view in mRootView and returns it,
 * then onActivityCreated calls findView, so a subclass looks its widgets up in mRootView only once
 * both the view and the activity exist.
 */
package com.ypyproductions.abtractclass.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A Fragment whose view comes from onInflateLayout. findView runs once that view exists and the
 * activity is attached, before onResume.
 */
public abstract class DBFragment extends Fragment {

	protected View mRootView;

	public abstract View onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public abstract void findView();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = onInflateLayout(inflater, container, savedInstanceState);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findView();
	}
}
