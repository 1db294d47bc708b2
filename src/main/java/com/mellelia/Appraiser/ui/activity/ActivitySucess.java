/*
 * Shows the appraiser certification state for the personal and agency tracks and lets the user
 * start whichever application is still open. onCreate reads four int extras, then initView grays
 * out and disables each track's button when it is submitted or certified, and sets a status
 * message. Each button opens its application screen for a result. When either screen returns
 * RESULT_OK, this activity shows a toast, hands RESULT_OK and its own intent back to its caller,
 * and finishes.
 */
package com.mellelia.Appraiser.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.config.Const;
import com.mellelia.Appraiser.ui.base.BaseActivity;
import com.mellelia.Appraiser.utils.ToastUtils;

public class ActivitySucess extends BaseActivity {
	@ViewInject(R.id.attest_personal_layout)//个人认证鉴定师
	private Button bt_personal;
	@ViewInject(R.id.attest_agency_layout)//机构认证鉴定师
	private Button bt_agency;
	@ViewInject(R.id.home_title)
	private TextView title;
	@ViewInject(R.id.yv_identify_2)
	private TextView tvView;
	/**
	 * These -1 initial values last only until onCreate, which overwrites all four fields from the
	 * intent.
	 */
	private int nType = -1;//个人鉴定师
	private int mAgencyType = -1;//机构鉴定师
	private int isAll = -1;
	private int newType = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sucess_layout);
		ViewUtils.inject(this);
		// A missing extra defaults to 0, which initView treats as submitted and awaiting review.
		// Opening with no extras therefore disables both buttons, and the agency pending text ends
		// up shown.
		nType = getIntent().getIntExtra("ntype", 0);
		mAgencyType = getIntent().getIntExtra("nagencytype", 0);
		isAll = getIntent().getIntExtra("nIsAll", 0);
		newType = getIntent().getIntExtra("new_type", 0);
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		title.setText("认证鉴定师");
		ItApplication.getCurrentUser();

		//个人认证申请已经提交
		if (nType == 0) {
			bt_personal.setBackground(getResources().getDrawable(R.drawable.buttonenableselect));
			bt_personal.setTextColor(getResources().getColor(R.color.button_disabled_whitesmoke));
			tvView.setText("个人认证鉴定师:资料已提交,等待审核!");
			bt_personal.setEnabled(false);
		}
		//个人认证已经认证
		if (nType == 1 || newType == 1) {
			bt_personal.setBackground(getResources().getDrawable(R.drawable.buttonenableselect));
			bt_personal.setTextColor(getResources().getColor(R.color.button_disabled_whitesmoke));
			bt_personal.setEnabled(false);
		}
		//个人认证未认证
		if (nType == -1 && newType != 1) {
			bt_personal.setBackground(getResources().getDrawable(R.drawable.buttonselector));
			bt_personal.setTextColor(getResources().getColor(R.color.black));
			bt_personal.setEnabled(true);
		}

		//机构认证申请已经提交
		if (mAgencyType == 0) {
			bt_agency.setBackground(getResources().getDrawable(R.drawable.buttonenableselect));
			bt_agency.setTextColor(getResources().getColor(R.color.button_disabled_whitesmoke));
			tvView.setText("机构认证鉴定师:资料已提交,等待审核!");
			bt_agency.setEnabled(false);
		}
		//机构认证已经认证
		if (mAgencyType == 1 || newType == 2) {
			bt_agency.setBackground(getResources().getDrawable(R.drawable.buttonenableselect));
			bt_agency.setTextColor(getResources().getColor(R.color.button_disabled_whitesmoke));
			bt_agency.setEnabled(false);
		}
		// 机构认证未认证
		if (mAgencyType == -1 && newType != 2) {
			bt_agency.setBackground(getResources().getDrawable(R.drawable.buttonselector));
			bt_agency.setTextColor(getResources().getColor(R.color.black));
			bt_agency.setEnabled(true);
		}
		// These run after the pending messages, so a certified message replaces them. If both
		// tracks are certified, the agency message wins because it is set last.
		if (nType == 1 || newType == 1) {
			tvView.setText("恭喜你，已经成为个人鉴定师!继续努力哦!");
		}
		if (mAgencyType == 1 || newType == 2) {
			tvView.setText("恭喜你，已经成为机构鉴定师!继续努力哦!");
		}

	}
	//返回按钮的事件处理（finish当前Activity）
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
	@OnClick({R.id.btn_back,R.id.attest_personal_layout,R.id.attest_agency_layout})
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.attest_personal_layout: //个人
			intent = new Intent(this, AttestPersionalActivity.class);
			// Request code 8 must match the check in onActivityResult, or a successful personal
			// application is ignored.
			startActivityForResult(intent, 8);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		case R.id.attest_agency_layout: //机构
			intent = new Intent(this, AttestAgencyActivity.class);
			startActivityForResult(intent, Const.TO_ATTEST_AGENCY);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		case R.id.btn_back://返回
			// The result carries back the intent this activity was started with, unchanged.
			setResult(RESULT_CANCELED, getIntent());
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			break;
		}
	}

	//onActivityResult回调函数
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//判断个人认证成功回调
		if (requestCode == 8 && resultCode == RESULT_OK) {
			new ToastUtils(this, "申请已经提交，请等待审核...");
			setResult(RESULT_OK, getIntent());
			finish();
		}
		//判断机构认证成功回调
		if (requestCode == Const.TO_ATTEST_AGENCY && resultCode == RESULT_OK) {
			new ToastUtils(this, "申请已经提交，请等待审核...");
			setResult(RESULT_OK, getIntent());
			finish();
		}
	}
}
