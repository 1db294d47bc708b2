package com.mellelia.Appraiser.presenter;

import com.lidroid.xutils.http.client.HttpRequest;
import com.mellelia.Appraiser.inter.OnStringDataLoadListener;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.model.GetAttesInfo;

public class IsAttesPresenter implements OnStringDataLoadListener {
	private onBasicView<String> mview;
	private GetAttesInfo model;
	public IsAttesPresenter(onBasicView<String> view){
		mview = view;
	}
	
	/**
	 * Passes itself as listener, so the view's onSucess or onFail gets the outcome. getAttesInfo
	 * sends the request itself (once).
	 */
	public void isAttes(String user_id){
		model = new GetAttesInfo();
		model.getAttesInfo(this, user_id);
		model.addRequestParams();
		model.setHTTPMODE(HttpRequest.HttpMethod.GET);
	}
	
	@Override
	public void onBaseDataLoaded(String data) {
		// Data is forwarded unchecked, even when null.
		mview.onSucess(data);
}
	@Override
	public void onBaseDataLoadErrorHappened(String errorCode, String errorMsg) {
		mview.onFail(errorCode, errorMsg);
	}
}
