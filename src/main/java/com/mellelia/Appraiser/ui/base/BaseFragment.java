/*
 * Template for fragments that build their view and then run three setup steps from onCreateView.
 * Each subclass supplies those steps. It also receives HTTP callbacks with do-nothing defaults:
 * results and failures are ignored, and no toast text or parameters are supplied (null). A
 * subclass overrides only the callbacks its requests need.
 */
package com.mellelia.Appraiser.ui.base;

import java.util.Map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellelia.Appraiser.bga.http.HttpCallback;

/**
 * Fragment基类: 创建视图后依次调用 initViews, initDisplay, lazyLoad
 */
public abstract class BaseFragment extends Fragment implements HttpCallback {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// createView must return the root view, because initViews receives it and it is also what
		// onCreateView returns.
		View view = createView(inflater, container, savedInstanceState);
		initViews(view);
		initDisplay();
		lazyLoad();
		return view;
	}

	protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected abstract void initViews(View view);

	protected abstract void initDisplay();

	public abstract void lazyLoad();

	@Override
	public void onSuccess(Object response, int callBackFlag, boolean fromNet) {
	}

	@Override
	public void onFailure(Exception error, int callBackFlag) {
	}

	@Override
	public String setToastMessage(int flag, int callBackFlag) {
		return null;
	}

	@Override
	public Map<String, Object> onParams(int callBackFlag) {
		return null;
	}
}
