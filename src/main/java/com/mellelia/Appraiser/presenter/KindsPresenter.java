/*
 * Sends a user's type ids to the server as a GET request through a new KindsModel on each call,
 * and forwards the model's success or error callback unchanged to the view-side listener.
 */
package com.mellelia.Appraiser.presenter;

import com.lidroid.xutils.http.client.HttpRequest;
import com.mellelia.Appraiser.inter.OnStringDataLoadListener;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.model.KindsModel;

/**
 * 标签请求
 */
public class KindsPresenter implements OnStringDataLoadListener {

	private onBasicView<String> mListener;
	private KindsModel model;
	public KindsPresenter(onBasicView<String> pListener){
		mListener = pListener;
	}

	/**
	 * The steps run in this order: hand uid, typeids and this listener to the model, build the
	 * request params, pick GET, then send.
	 */
	public void sendTypeids(Long uid,String typeids){
		model = new KindsModel();
		model.sendKinds(uid, typeids, this);
		model.addRequestParams();
		model.setHTTPMODE(HttpRequest.HttpMethod.GET);
		model.sendHttp();
	}

	@Override
	public void onBaseDataLoaded(String data) {
		mListener.onSucess(data);
	}

	@Override
	public void onBaseDataLoadErrorHappened(String errorCode, String errorMsg) {
		mListener.onFail(errorCode, errorMsg);
	}
	
}
