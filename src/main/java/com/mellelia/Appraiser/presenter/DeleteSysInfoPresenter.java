/*
 * Sends a GET request to delete the entries named by cids, using a new DeleteSysInfoModel on each
 * call with this presenter as listener, and forwards the model's callbacks to the view unchanged.
 */
package com.mellelia.Appraiser.presenter;

import com.lidroid.xutils.http.client.HttpRequest;
import com.mellelia.Appraiser.inter.OnStringDataLoadListener;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.model.DeleteSysInfoModel;

public class DeleteSysInfoPresenter implements OnStringDataLoadListener {
	private onBasicView<String> mview;
	private DeleteSysInfoModel model;
	public DeleteSysInfoPresenter(onBasicView<String> view){
		mview = view;
	}
	
	public void deleteInfo(String cids){
		model = new DeleteSysInfoModel();
		model.deletetSysInfo(cids, this);
		model.addRequestParams();
		model.setHTTPMODE(HttpRequest.HttpMethod.GET);
		model.sendHttp();
	}
	
	@Override
	public void onBaseDataLoaded(String data) {
		// Any payload goes straight to onSucess, including null, because there is no null check
		// here.
		mview.onSucess(data);
}
	@Override
	public void onBaseDataLoadErrorHappened(String errorCode, String errorMsg) {
		mview.onFail(errorCode, errorMsg);
	}
}
