/*
 * Base fragment that stores the attaching activity as both mActivity and mContext for subclasses.
 * The RetryNetwork contract is left to the concrete subclasses.
 */
package com.mellelia.Appraiser.bga.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.mellelia.Appraiser.bga.api.RetryNetwork;

public abstract class SuperFragment extends Fragment implements RetryNetwork {
	protected Context mContext;
	protected Activity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		mContext = activity;
	}
}
