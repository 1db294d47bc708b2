/*
 * Hosts five tab fragments in one container, creating each on first use and afterwards only hiding
 * and showing them, so their state survives tab switches. It listens on the EventBus for
 * MainEvents that open login, jump to the My tab or update the badge count. At start it asks the
 * server for the latest version. If that version is newer than the installed versionName, it
 * stores the download URI and flag in statics and offers an update dialog.
 */
package com.mellelia.Appraiser.ui.activity;

import java.util.HashMap;

import org.json.JSONException;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.bean.MainEvent;
import com.mellelia.Appraiser.bga.fragment.FindsFragment;
import com.mellelia.Appraiser.bga.fragment.HomeFragment;
import com.mellelia.Appraiser.http.AskNetWork;
import com.mellelia.Appraiser.model.ResponseVersion;
import com.mellelia.Appraiser.ui.base.BaseActivity;
import com.mellelia.Appraiser.ui.fragment.MainFragnent;
import com.mellelia.Appraiser.ui.fragment.MallFragment;
import com.mellelia.Appraiser.ui.fragment.NewMyFragment;

import de.greenrobot.event.EventBus;
import net.zalvovan.util.UtilToast;

/**
 * 主页面: 首页 鉴宝 发现 商城 我的 五个标签
 */
public class MainActivity extends BaseActivity implements OnClickListener, AskNetWork.AskNetWorkCallBack {
	/** 服务器上有新版本 */
	public static boolean bVersion = false;
	/** 新版本的下载地址 */
	public static Uri versionURL;

	private TextView[] tabs;
	private TextView tvMyNum;
	/**
	 * Indexed like tabs and createFragment; each entry is null until its tab is first shown.
	 */
	private Fragment[] fragments = new Fragment[5];
	/**
	 * Index of the visible fragment, or -1 before the first showTab.
	 */
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Registered here and unregistered in onDestroy, so events reach it only while it exists.
		EventBus.getDefault().register(this);
		tabs = new TextView[] { (TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_identify),
				(TextView) findViewById(R.id.tab_find), (TextView) findViewById(R.id.tab_mall),
				(TextView) findViewById(R.id.tab_my) };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		tvMyNum = (TextView) findViewById(R.id.tv_my_num);
		showTab(0);
		// The query is empty, so the URL is just the base plus the path; the reply comes to
		// getNetWorkMsg.
		new AskNetWork("home/versionAction", this).ask(HttpMethod.GET, new HashMap<String, Object>());
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				showTab(i);
			}
		}
	}

	/** 切换标签; 没有登录用户时 我的 打开登录页 */
	private void showTab(int index) {
		if (index == 4 && ItApplication.getcurrnUser() == null) {
			startActivity(new Intent(this, LoginAcitivity.class));
			// Returns before touching fragments or colours, so the previous tab stays current.
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			ft.hide(fragments[current]);
		}
		if (fragments[index] == null) {
			fragments[index] = createFragment(index);
			ft.add(R.id.content, fragments[index]);
		} else {
			ft.show(fragments[index]);
		}
		// Allowing state loss lets a switch that comes after onSaveInstanceState, for example from
		// an event, commit instead of throwing.
		ft.commitAllowingStateLoss();
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == index ? Color.RED : Color.DKGRAY);
		}
		current = index;
	}

	private Fragment createFragment(int index) {
		switch (index) {
		case 0:
			return new HomeFragment();
		case 1:
			return new MainFragnent();
		case 2:
			return new FindsFragment();
		case 3:
			return new MallFragment();
		default:
			return new NewMyFragment();
		}
	}

	/**
	 * EventBus calls this on the main thread for each posted MainEvent, and unknown types are
	 * ignored. Type 6 goes through showTab, so it opens login instead when nobody is logged in.
	 */
	public void onEventMainThread(MainEvent event) {
		switch (event.type) {
		case 0:
			startActivity(new Intent(this, LoginAcitivity.class));
			break;
		case 6:
			showTab(4);
			break;
		case 7:
			NewMyFragment.NumInfo info = (NewMyFragment.NumInfo) event.obj;
			tvMyNum.setText(info.strNum);
			tvMyNum.setVisibility(info.isHide ? View.GONE : View.VISIBLE);
			break;
		}
	}

	@Override
	public void getNetWorkMsg(String msg, String param) throws JSONException {
		ResponseVersion version = new Gson().fromJson(msg, ResponseVersion.class);
		// Only a successful reply is used; otherwise nothing changes and no dialog is shown.
		if (version.getCode() != 100000) {
			return;
		}
		versionURL = Uri.parse(version.getA_url());
		bVersion = isNewer(version.getA_ver(), getVersionName());
		if (bVersion) {
			UtilToast.showUpdateAppDialog1(this, "发现新版本", "新版本 " + version.getA_ver(), null, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MainActivity.this, UpdaateActivity.class));
				}
			});
		}
	}

	@Override
	public void getNetWorkMsgError(String msg, String param) throws JSONException {
	}

	private String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// With "0" as the fallback, any server version above 0 counts as newer.
			return "0";
		}
	}

	/** 按点分隔的数字逐段比较版本号 */
	static boolean isNewer(String server, String local) {
		String[] s = server.split("\\."), l = local.split("\\.");
		for (int i = 0; i < Math.max(s.length, l.length); i++) {
			int a = i < s.length ? Integer.parseInt(s[i]) : 0;
			int b = i < l.length ? Integer.parseInt(l[i]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}
}
