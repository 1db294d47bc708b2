/*
 * Login screen that acts as LoginPresenter's view. When the button is tapped it reads the mobile
 * and password fields and passes them to the presenter. On success it posts a MyEvent of type 0 on
 * the EventBus, returns RESULT_OK to the caller and closes. On failure it toasts the server
 * message and stays open.
 */
package com.mellelia.Appraiser.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bean.MyEvent;
import com.mellelia.Appraiser.bean.UserInfo;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.presenter.LoginPresenter;
import com.mellelia.Appraiser.ui.base.BaseActivity;
import com.mellelia.Appraiser.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 登录: 手机号 + 密码
 */
public class LoginAcitivity extends BaseActivity implements onBasicView<UserInfo> {
	private EditText etMobile, etPassword;
	private LoginPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		etMobile = (EditText) findViewById(R.id.et_mobile);
		etPassword = (EditText) findViewById(R.id.et_password);
		presenter = new LoginPresenter(this);
		findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are read at tap time and passed as typed; each tap starts its own
				// request.
				presenter.startLogin(etMobile.getText().toString(), etPassword.getText().toString());
			}
		});
	}

	@Override
	public void onSucess(UserInfo data) {
		EventBus.getDefault().post(new MyEvent(0));
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onFail(String code, String msg) {
		new ToastUtils(this, msg);
	}
}
