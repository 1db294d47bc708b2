/*
 * Relays a mobile-number check from a view to CheckModel and registers itself as the listener, so
 * its callbacks forward each outcome to the view's onSucess or onFail.
 */
package com.mellelia.Appraiser.presenter;

import com.mellelia.Appraiser.inter.OnStringDataLoadListener;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.model.CheckModel;

public class CheckUserPresenter implements OnStringDataLoadListener {
	private onBasicView<String> mview;
	private CheckModel mModel;
	public CheckUserPresenter(onBasicView iview){
		mview=iview;
	}
	
	public void checkUser(String pMobile){
		mModel=new CheckModel();
		mModel.setMobile(pMobile);
		mModel.addRequestParams();
		mModel.checkUser(this);
	}
	
	@Override
	public void onBaseDataLoaded(String data) {
		// A null payload counts as a failure and is reported with code "-1" and a fixed
		// server-error message.
		if(data==null){
			mview.onFail("-1", "服务器异常");
		}else {
			mview.onSucess(data);
		}
	}

	@Override
	public void onBaseDataLoadErrorHappened(String errorCode, String errorMsg) {
		mview.onFail(errorCode, errorMsg);
	}

}
