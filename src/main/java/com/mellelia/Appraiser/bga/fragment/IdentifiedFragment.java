/*
 * Shows a paged feed of appraised treasures under a rotating banner, with row actions to appraise,
 * comment, share and open details. initViews wires the list, its banner header and the adapter,
 * then sends the banner request and the first feed request. Every network reply comes back to
 * getNetWorkMsg, which picks its branch by the request path string. Feed state is shared through
 * list, page, classifyId and the isRefresh and isLoadMore flags: pull-down, category changes and
 * activity results reset page to 1, and each successful reply stores the next page the server
 * returns. Row taps store the tapped item in a field that later callbacks (login success, comment
 * dialog, appraise check, share buttons) read, so those steps must follow a click that set it.
 */
package com.mellelia.Appraiser.bga.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.bag.banner.CBViewHolderCreator;
import com.mellelia.Appraiser.bag.banner.ConvenientBanner;
import com.mellelia.Appraiser.bag.banner.NetworkImageHolderView;
import com.mellelia.Appraiser.bag.tools.WinToast;
import com.mellelia.Appraiser.bean.CollectionTreasure;
import com.mellelia.Appraiser.bean.PhoneInfo;
import com.mellelia.Appraiser.bean.UserInfo;
import com.mellelia.Appraiser.bga.util.UtilPhone;
import com.mellelia.Appraiser.config.Const;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.http.AskNetWork;
import com.mellelia.Appraiser.http.ResponseBanner;
import com.mellelia.Appraiser.http.ResponseMyIdentify;
import com.mellelia.Appraiser.http.ResponseNewHome;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.presenter.LoginPresenter;
import com.mellelia.Appraiser.ui.activity.ActivityIdentifyByMe;
import com.mellelia.Appraiser.ui.activity.ActivityHotIdentiy;
import com.mellelia.Appraiser.ui.activity.ActivitySearch;
import com.mellelia.Appraiser.ui.activity.ActivityUserDelails;
import com.mellelia.Appraiser.ui.activity.KindOfPreciousActivity;
import com.mellelia.Appraiser.ui.activity.LoginAcitivity;
import com.mellelia.Appraiser.ui.activity.TreasureDetailActivity;
import com.mellelia.Appraiser.ui.adapter.NewHomeListAdapter;
import com.mellelia.Appraiser.ui.base.BaseFragment;
import com.mellelia.Appraiser.utils.DialogFactory;
import com.mellelia.Appraiser.utils.SharedPreferencesUtils;
import com.mellelia.Appraiser.utils.ToastUtils;
import com.mellelia.Appraiser.utils.UtilWin;
import com.mellelia.Appraiser.view.InputMessageDialog;
import com.mellelia.Appraiser.view.OnLoadMoreListenerNoTitle;
import com.mellelia.Appraiser.view.OnPullRefreshListenerNoTitle;
import com.mellelia.Appraiser.view.SharePopupWindow;
import com.mellelia.Appraiser.view.UpDownListViewNoTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The class is its own listener for many sources: the login presenter (onSucess and onFail), the
 * comment dialog (sendMessage), adapter row taps (click), the share popup's buttons (onClick),
 * share platform results (onCancel, onError, onComplete), every AskNetWork reply (getNetWorkMsg)
 * and the list's pull-down and load-more gestures.
 */
public class IdentifiedFragment extends BaseFragment
		implements onBasicView<UserInfo>, InputMessageDialog.SendMessageCallback,
		NewHomeListAdapter.ClickTabListener, View.OnClickListener, PlatformActionListener, AskNetWork.AskNetWorkCallBack, OnPullRefreshListenerNoTitle, OnLoadMoreListenerNoTitle {

	private View mHeaderView;
	private PullToRefreshListView pulltoRefreshhListView;
	private NewHomeListAdapter mHomeListAdapter;
	/**
	 * Feed request object; initViews gives it the path "home/checkedAction", and askNet reuses it
	 * for every page.
	 */
	private AskNetWork identificationNetWork;
	/**
	 * Backing rows, shared by reference with mHomeListAdapter; feed replies clear or append to it,
	 * and onItemClick indexes into it.
	 */
	private List<ResponseNewHome.HomeItem> list;
	private LoginPresenter mLoginPresenter;
	private InputMessageDialog inputMessage;
	private AskNetWork askNewWorkBanner;
	private SharePopupWindow menuWindow;
	/**
	 * Request object fixed to "Users/checkTreasureAction"; its reply decides whether the appraise
	 * screen opens.
	 */
	private AskNetWork askIsCheckByme;
	/**
	 * Row last tapped through click; sendMessage, onSucess, the appraise-check reply and the share
	 * buttons all act on it, so they follow whichever row was tapped most recently.
	 */
	private ResponseNewHome.HomeItem item = null;
	/**
	 * Host activity captured in onAttach; used as the context for intents, toasts, dialogs and
	 * analytics calls.
	 */
	private Activity mActivity;
	private RelativeLayout rlSearch;
	private ImageView ivCategory;
	private ConvenientBanner<String> convenientBanner;
	private Dialog postScalePicDialog;
	private UpDownListViewNoTitle mUpDownListView;
	/**
	 * Pending step for onSucess after a re-login. 1 continues the appraise check, 2 opens the
	 * comment dialog, and the initial -1 does neither.
	 */
	private int clickType = -1;
	/**
	 * Set before a page-1 request; the next feed reply clears the rows, stops the pull indicator
	 * and resets it.
	 */
	private boolean isRefresh;
	/**
	 * Set before a load-more request or by changeKind; the next feed reply stops the load-more
	 * indicator and resets it.
	 */
	private boolean isLoadMore;
	/**
	 * Page sent by askNet. It is reset to 1 for refreshes and otherwise overwritten with the
	 * server's next page after each successful reply, so load-more does no arithmetic here.
	 */
	private int page = 1;
	private List<String> networkImages;
	/**
	 * Banners currently shown; the banner click handler looks up entries by page position, so it
	 * must line up with networkImages.
	 */
	public List<ResponseBanner.Banner> BannerList = null;
	/**
	 * Category filter sent as classify_id; it stays 0 until a category is chosen.
	 */
	private long classifyId = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onPause() {
		super.onPause();
		if (postScalePicDialog != null) {
			postScalePicDialog.dismiss();
		}
		MobclickAgent.onPause(mActivity);
		MobclickAgent.onPageEnd("已鉴定");
	}

	@Override
	public void onResume() {
		super.onResume();
		// convenientBanner is assigned in initViews, so that must have run before resume; turning
		// stops again in onStop.
		convenientBanner.startTurning(4500);//每4.5秒换一张
		MobclickAgent.onResume(mActivity);
		MobclickAgent.onPageStart("已鉴定");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		convenientBanner.stopTurning();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	private void initImageLoader() {

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.load_fail).cacheInMemory(true)
				.cacheOnDisk(true).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				mActivity.getApplicationContext()).defaultDisplayImageOptions(
				defaultOptions).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		ImageLoader.getInstance().init(config);

	}

	/**
	 * Asks for the banner list. The reply returns to getNetWorkMsg under "home/hotsAction" and,
	 * with code 100000, goes to prepareData.
	 */
	public void initBanner() {
		askNewWorkBanner = new AskNetWork(this);
		askNewWorkBanner.setParam("home/hotsAction");
		Map<String, Object> map = new HashMap<>();
		map.put("sid", NetConst.SESSIONID);
		askNewWorkBanner.ask(HttpRequest.HttpMethod.GET, map);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
							  Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_identification, container, false);
	}

	@Override
	protected void initViews(View view) {
		mUpDownListView = (UpDownListViewNoTitle) view.findViewById(R.id.lv_indetification);

		pulltoRefreshhListView = (PullToRefreshListView) view.findViewById(R.id.pull_lv_indetification);
		mLoginPresenter = new LoginPresenter(this);
		inputMessage = new InputMessageDialog(this.mActivity, this);
		askIsCheckByme = new AskNetWork(this);
		askIsCheckByme.setParam("Users/checkTreasureAction");
		// The header holds the search bar and the banner. It is inflated with a null parent, so
		// AbsListView layout params are set on it explicitly.
		AbsListView.LayoutParams paramsHead = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.layout_banner, null);
		mHeaderView.setLayoutParams(paramsHead);
		// A blank 48dp footer pads the end of the list, matching the value given to
		// setBottomOffset.
		View vBottom = new View(mActivity);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UtilWin.dip2px(mActivity, 48));
		vBottom.setLayoutParams(params);
		mUpDownListView.setHeaderDividersEnabled(true);
		mUpDownListView.addFooterView(vBottom);
		mUpDownListView.setBottomOffset(48);
		// Pull refresh stays off until the adapter and listeners are attached, and is switched on
		// again further down.
		mUpDownListView.setPullRefreshEnable(false);

		convenientBanner = (ConvenientBanner<String>) mHeaderView.findViewById(R.id.convenientBanner);

		mUpDownListView.addHeaderView(mHeaderView);
		mUpDownListView.hideFooterView(false);
		rlSearch = (RelativeLayout) mHeaderView.findViewById(R.id.rl_search);
		rlSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mActivity, ActivitySearch.class);
				startActivity(mIntent);
				mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
			}
		});
		list = new ArrayList<>();
		// The adapter gets the same list instance and type 2, matching the later setData(2, list)
		// calls. Both list views share this one adapter.
		mHomeListAdapter = new NewHomeListAdapter(2, list, mActivity, this);
		pulltoRefreshhListView.setAdapter(mHomeListAdapter);
		mUpDownListView.setAdapter(mHomeListAdapter);
		mUpDownListView.setOnPullRefreshListener(this);
		mUpDownListView.setOnLoadMoreListener(this);
		mUpDownListView.setPullRefreshEnable(true);
		mUpDownListView.setLoadMoreEnable(true);
		mUpDownListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The first two positions are treated as rows ahead of the data, so position 2
				// maps to list index 0; for example, position 5 opens list.get(3). Positions 0 and
				// 1, and any past the last row such as the footer, are ignored.
				if (list.size() > 0 && position - 2 >= 0 && position - 2 < list.size()) {
					Intent mIntent = new Intent(mActivity, ActivityUserDelails.class);
					ActivityUserDelails.setnType(0);
					CollectionTreasure col = new CollectionTreasure();
					// Long.valueOf throws NumberFormatException if the treasure id string is not
					// numeric.
					col.treasure_id = Long.valueOf(list.get(position - 2).getTreasure_id());
					mIntent.putExtra("entity", col);
					mActivity.startActivity(mIntent);
					mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				}
			}
		});
		// identificationNetWork must exist and have its path before askNet, which uses it, so
		// these three steps keep this order.
		initBanner();
		identificationNetWork = new AskNetWork(this);
		identificationNetWork.setParam("home/checkedAction");
		askNet();
	}

	/**
	 * Like the overload below, this sets isRefresh, so page 1 replaces the current rows.
	 */
	public void scrollRefresh() {
		isRefresh = true;
		page = 1;
		askNet();
	}

	/**
	 * Same as scrollRefresh() but also switches the category; the int argument widens into the
	 * long classifyId.
	 */
	public void scrollRefresh(int Id) {
		isRefresh = true;
		classifyId = Id;
		page = 1;
		askNet();
	}

	public long getKindId() {
		return classifyId;
	}

	/**
	 * Clears the rows at once and sets isLoadMore, so the next feed reply stops the load-more
	 * indicator. The category picker is started from the parent fragment with
	 * Const.TO_PUBLISH_SELECT_TYPE, the code onActivityResult checks.
	 */
	public void changeKind() {
		list.clear();
		isLoadMore = true;
		Intent intent = new Intent(mActivity, KindOfPreciousActivity.class);
		intent.putExtra("show_kinds_type", 1);
		intent.putExtra("in_type", 1);
		getParentFragment().startActivityForResult(intent, Const.TO_PUBLISH_SELECT_TYPE);
		this.mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	/**
	 * Sends one feed page: session, logged-in user id, category, page, device fields from
	 * UtilPhone and a fixed "frm" value. The reply lands in getNetWorkMsg under
	 * "home/checkedAction", where isRefresh and isLoadMore, set by the caller beforehand, decide
	 * how it merges.
	 */
	private void askNet() {
		Map<String, Object> map = new HashMap<>();
		map.put("sid", NetConst.SESSIONID);
		map.put("user_id", SharedPreferencesUtils.getInstance().getLoginUserID());
		map.put("classify_id", classifyId);
		map.put("page", page);
		PhoneInfo pInfo = UtilPhone.getPhoneInfo(ItApplication.getContext());
		map.put("sys", pInfo.getSys());
		map.put("ver", pInfo.getVersionNo());
		map.put("mid", pInfo.getDeviceId());
		map.put("net", pInfo.getNet());
		map.put("pub", pInfo.getChannelNo());
		map.put("frm", "北京");
		identificationNetWork.ask(HttpRequest.HttpMethod.GET, map);
	}

	@Override
	protected void initDisplay() {

	}

	@Override
	public void lazyLoad() {

	}

	@Override
	public void onPullDownRefresh(UpDownListViewNoTitle upDownListView) {
		// Resetting page before setting isRefresh means the reply both restarts paging and
		// replaces the rows.
		page = 1;
		isRefresh = true;
		askNet();
	}

	@Override
	public void onLoadMore(UpDownListViewNoTitle upDownListView) {
		// page is not incremented here because it already holds the next page from the last
		// successful reply; for example, after page 1 answers nextPage 2, this asks for page 2.
		isLoadMore = true;
		askNet();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 14 is the request code used to open ActivityIdentifyByMe in getNetWorkMsg; a
		// successful return reloads page 1 and replaces the rows.
		if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
			isRefresh = true;
			page = 1;
			askNet();
		}
		// The category comes from "kind_id" (0 if absent), and with null data the old category
		// stays. isRefresh is not set here, so a fresh page 1 depends on the rows changeKind
		// already cleared.
		if (requestCode == Const.TO_PUBLISH_SELECT_TYPE) {
			if (data != null) {
				classifyId = data.getLongExtra("kind_id", 0);
			}
			page = 1;
			askNet();
		}
	}

	/**
	 * Each banner's image URL becomes one page, and each page's holder gets a click handler that
	 * looks up the banner at the same position in BannerList. A null argument leaves the current
	 * banners as they are.
	 */
	public void prepareData(List<ResponseBanner.Banner> imageRes) {
		if (imageRes != null) {
			if (BannerList != null) {
				BannerList.clear();
			}
			BannerList = imageRes;
			List<String> imgList = new ArrayList<>();
			for (int i = 0; i < imageRes.size(); i++) {
				imgList.add(imageRes.get(i).getImage());
			}
			networkImages = imgList;
			convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
				@Override
				public NetworkImageHolderView createHolder() {
					NetworkImageHolderView bannerViewHolder = new NetworkImageHolderView();
					bannerViewHolder.setOnItemClickListener(new NetworkImageHolderView.bannerOnItemClickListener() {
						@Override
						public void onClick(int position) {
							CollectionTreasure col = new CollectionTreasure();
							ResponseBanner.Banner banner = BannerList.get(position);
							Long treaseureid = Long.parseLong(banner.getTreasure_id());
							MobclickAgent.onEvent(mActivity, "jianbao_banner_click");
							// A nonzero treasure id opens its detail page. With id 0 the banner's
							// address opens in TreasureDetailActivity instead, and an empty
							// address makes the tap do nothing.
							if (treaseureid != 0) {
								Intent mIntent = new Intent(mActivity, ActivityUserDelails.class);
								col.treasure_id = treaseureid;
								mIntent.putExtra("entity", col);
								startActivity(mIntent);
								mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
							} else {
								String address = banner.getAddress();
								if (!TextUtils.isEmpty(address)) {
									Intent mIntent = new Intent(mActivity, TreasureDetailActivity.class);
									mIntent.putExtra("address", address);
									startActivity(mIntent);
									mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
								}
							}
						}
					});
					return bannerViewHolder;
				}
			}, networkImages);
			//设置指示器的图片和方向
			convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
			convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
			//设置翻页的效果
			convenientBanner.setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
			convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

		}
	}

	@Override
	public void getNetWorkMsg(String msg, String param) throws JSONException {
		if (param.equals("Users/checkTreasureAction")) {
			// A body of exactly "0" opens the appraise screen for the stored item with request
			// code 14, and any other body shows a toast. With item null, nothing opens.
			if (msg.equals("0")) {
				CollectionTreasure entitys = new CollectionTreasure();
				Intent intent = new Intent(mActivity, ActivityIdentifyByMe.class);
				if (item != null) {
					entitys.setTreasure_id(Long.valueOf(item.getTreasure_id()));
					intent.putExtra("entity", entitys);
					startActivityForResult(intent, 14);
					mActivity.overridePendingTransition(R.anim.toast_in, R.anim.hold);
				}
			} else {
				new ToastUtils(mActivity, "您已鉴定过此宝贝");
			}
		} else if (param.equals("home/hotsAction")) {
			ResponseBanner rg = new Gson().fromJson(msg, ResponseBanner.class);
			// Only code 100000 updates the banner; other codes leave the current pages.
			if (rg.getCode() == 100000) {
				prepareData(rg.getData());
			}
		} else if (param.equals("Material/addCommentAction")) {
			WinToast.toast(mActivity, "评论成功！");
			// The comment went through its own AskNetWork, so this only makes sure the feed
			// request still targets "home/checkedAction" before the page-1 reload.
			identificationNetWork.setParam("home/checkedAction");

			isRefresh = true;
			page = 1;
			askNet();
		} else if (param.equals("home/checkedAction")) {
			// The flags are handled before parsing, so indicators stop and a refresh clears the
			// rows even when the reply code is not 100000.
			if (isRefresh) {
				list.clear();
				isRefresh = false;
				mUpDownListView.stopPullRefresh();
			}
			if (isLoadMore) {
				isLoadMore = false;
				mUpDownListView.stopLoadMore();
			}
			ResponseNewHome rg = new Gson().fromJson(msg, ResponseNewHome.class);
			if (rg.getCode() == 100000) {
				// The server's next page is stored even when the returned list is empty; an empty
				// list adds no rows and shows a toast.
				page = rg.getData().getNextPage();
				List<ResponseNewHome.HomeItem> res = rg.getData().getList();
				if (res.size() == 0) {
					Toast.makeText(mActivity, "没有数据了", Toast.LENGTH_SHORT)
							.show();
				} else {
					list.addAll(res);
				}
			}
			// The footer is hidden or shown depending on whether any rows remain, and the adapter
			// is handed the list again so it redraws.
			if (list.size() > 0) {
				mUpDownListView.hideFooterView(true);
			} else {
				mUpDownListView.hideFooterView(false);
			}
			mHomeListAdapter.setData(2, list);
		}
	}


	@Override
	public void getNetWorkMsgError(String msg, String param) throws JSONException {
		// The pull and load-more indicators are stopped. isRefresh keeps its value, so the next
		// successful response (page 1, as the pull asked) still clears the list.
		mUpDownListView.stopPullRefresh();
		if (isLoadMore) {
			isLoadMore = false;
			mUpDownListView.stopLoadMore();
		}
	}

	@Override
	public Map<String, Object> onParams(int paramFlag) {
		return null;
	}

	@Override
	public void onSuccess(Object result, int callBackFlag, boolean dataType) {

	}

	@Override
	public void onFailure(Exception error, int callBackFlag) {

	}

	@Override
	public String setToastMessage(int type, int flag) {
		return null;
	}

	/**
	 * Asks whether user_id has already appraised treasure tid; the reply is handled under
	 * "Users/checkTreasureAction" in getNetWorkMsg.
	 */
	public void checkIsIdentifyByMe(String user_id, String tid) {
		Map<String, Object> map = new HashMap<>();
		map.put("sid", NetConst.SESSIONID);
		map.put("user_id", user_id);
		map.put("tid", tid);
		askIsCheckByme.ask(HttpRequest.HttpMethod.GET, map);
	}


	@Override
	public void click(ResponseNewHome.HomeItem item, int type) {
		switch (type) {
			case 10:// 点击头像
				this.item = item;
				CollectionTreasure entity = new CollectionTreasure();
				Intent mIntent = new Intent(mActivity, ActivityHotIdentiy.class);
				entity.setUser_id(Long.valueOf(item.getUser_id()));
				mIntent.putExtra("entity", entity);
				mActivity.startActivity(mIntent);
				mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				break;
			case 20: // 我要去鉴定
				// With a user that has a mobile number, a login runs first and the check resumes
				// in onSucess through clickType 1. Without a mobile number the check runs at once.
				// The user's own treasures are refused by comparing ids as strings, and with no
				// user the login screen opens.
				this.item = item;
				clickType = 1;
				MobclickAgent.onEvent(mActivity, "jianbao_identify_for_other");
				if (ItApplication.getcurrnUser() != null) {
					UserInfo userInfo = ItApplication.getCurrentUser();
					String name = userInfo.getMobile();
					String pwd = userInfo.getPassword();
					if (!TextUtils.isEmpty(userInfo.getMobile())) {
						mLoginPresenter.startLogin(name, pwd);
					} else {
						// not bind
						long user_id = ItApplication.getcurrnUser().getId();
						String currnUser_id = String.valueOf(user_id);
						String treasureUser_id = item.getUser_id();
						String treasure_id = item.getTreasure_id();
						if (treasureUser_id.equals(currnUser_id)) {
							new ToastUtils(mActivity, "不能鉴定自己的宝贝");
						} else {
							checkIsIdentifyByMe(currnUser_id, treasure_id);
						}
					}
				} else {
					Intent intent = new Intent(mActivity, LoginAcitivity.class);
					startActivity(intent);
					mActivity.overridePendingTransition(R.anim.toast_in, R.anim.hold);
				}
				break;
			case 30: // 评论
				MobclickAgent.onEvent(mActivity, "jianbao_comment_for_other");
				clickType = 2;
				// Same login gate as case 20, ending at the comment dialog; item is stored after
				// the branch, before sendMessage can read it.
				if (ItApplication.getcurrnUser() != null) {
					UserInfo userInfo = ItApplication.getCurrentUser();
					String name = userInfo.getMobile();
					String pwd = userInfo.getPassword();
					if (!TextUtils.isEmpty(userInfo.getMobile())) {
						mLoginPresenter.startLogin(name, pwd);
					} else {
						// not bind
						inputMessage.show();

					}
				} else {
					Intent intent = new Intent(mActivity, LoginAcitivity.class);
					startActivity(intent);
					mActivity.overridePendingTransition(R.anim.toast_in, R.anim.hold);
				}
				this.item = item;
				break;
			case 40: // share
				MobclickAgent.onEvent(mActivity, "jianbao_share");
				// A new popup is built on each tap. Its buttons call onClick, which reads the item
				// stored just below.
				menuWindow = new SharePopupWindow(mActivity, this);
				menuWindow.showAtLocation((View) mActivity.findViewById(R.id.main), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0);
				this.item = item;
				break;
			case 60://查看主图
				Intent mIntent2 = new Intent(mActivity, ActivityUserDelails.class);
				ActivityUserDelails.setnType(0);
				CollectionTreasure col = new CollectionTreasure();
				col.treasure_id = Long.valueOf(item.getTreasure_id());
				mIntent2.putExtra("entity", col);
				mActivity.startActivity(mIntent2);
				mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				break;
		}
	}

	@Override
	public void click(ResponseNewHome.Appraiser appraiser) {
		CollectionTreasure entity = new CollectionTreasure();
		Intent mIntent = new Intent(mActivity, ActivityHotIdentiy.class);
		entity.setUser_id(Long.valueOf(appraiser.getUser_id()));
		mIntent.putExtra("entity", entity);
		mActivity.startActivity(mIntent);
		mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	@Override
	public void click(ResponseMyIdentify.userIdentify useridentify) {

	}


	@Override
	public void sendMessage(String message) {
		UserInfo userInfo = ItApplication.getCurrentUser();
		if (userInfo != null) {
			if (message == null || message.length() == 0
					|| (this.item == null)) {
				new ToastUtils(mActivity, "请输入评论内容...");
				return;
			}
			Map<String, Object> map = new HashMap<>();
			map.put("user_id", userInfo.getId());
			map.put("treasure_id", item.getTreasure_id());
			map.put("to_user_id", 0);
			map.put("comment", message);
			AskNetWork askCommit = new AskNetWork(map, "Material/addCommentAction", this);
			Map<String, Object> maps = new HashMap<>();
			maps.put("sid", NetConst.SESSIONID);
			askCommit.ask(maps);
			inputMessage.setInputNull();
		} else {
			Intent intent = new Intent(mActivity, LoginAcitivity.class);
			startActivity(intent);
			mActivity.overridePendingTransition(R.anim.toast_in, R.anim.hold);
		}
	}

	@Override
	public void onSucess(UserInfo data) {
		if (clickType == 1) {
			long user_id = ItApplication.getcurrnUser().getId();
			String currnUser_id = String.valueOf(user_id);
			String treasureUser_id = item.getUser_id();
			String treasure_id = item.getTreasure_id();
			if (treasureUser_id.equals(currnUser_id)) {
				new ToastUtils(mActivity, "不能鉴定自己的宝贝");
			} else {
				checkIsIdentifyByMe(currnUser_id, treasure_id);
			}
		} else if (clickType == 2) {
			inputMessage.show();
		}
	}

	@Override
	public void onFail(String errorCode, String errorMsg) {

	}

	private void showPostDialog() {
		// One progress dialog is created on first use and reused. It is dismissed on share cancel,
		// share error, a missing client app and onPause.
		if (postScalePicDialog == null) {
			postScalePicDialog = DialogFactory.createCenterProgressDialog(
					this.mActivity, "正在处理中...");
		}
		postScalePicDialog.show();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (postScalePicDialog != null) {
			postScalePicDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		menuWindow.dismiss();
		MobclickAgent.onEvent(mActivity, "jianbao_share");
		switch (v.getId()) {
			case R.id.iv_share_friend:// 微信朋友圈
				showPostDialog();
				WechatMoments.ShareParams wechatMoments = new WechatMoments.ShareParams();
				wechatMoments.setTitle(" 鉴宝团");
				wechatMoments.setText(" 宝贝");
				wechatMoments.setUrl("http://api.treasure-share.example:8080/index/treasure/?id=" + item.getTreasure_id());
				wechatMoments.setShareType(4);
				wechatMoments.setImageUrl(item.getImages());
				Platform friend = ShareSDK.getPlatform(WechatMoments.NAME);
				if (!friend.isClientValid()) {
					new ToastUtils(mActivity, "您没有安装微信客户端软件");
					if (postScalePicDialog != null) {
						postScalePicDialog.dismiss();
					}
					return;
				}
				// 设置分享事件回调
				friend.setPlatformActionListener(this);
				// 执行图文分享
				friend.share(wechatMoments);
				break;
			case R.id.iv_share_webchat: // 微信好友
				showPostDialog();
				Platform.ShareParams weChat = new Platform.ShareParams();
				weChat.setTitle(" ");
				weChat.setText(" ");
				weChat.setUrl("http://api.treasure-share.example:8080/index/treasure/?id=" + item.getTreasure_id());
				weChat.setShareType(4);
				weChat.setImageUrl(item.getImages());
				Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
				if (!weixin.isClientValid()) {
					new ToastUtils(mActivity, "您没有安装微信客户端软件");
					if (postScalePicDialog != null) {
						postScalePicDialog.dismiss();
					}
					return;
				}
				// 设置分享事件回调
				weixin.setPlatformActionListener(this);
				// 执行图文分享
				weixin.share(weChat);
				break;
			case R.id.iv_share_weibo: // 微博
				showPostDialog();
				SinaWeibo.ShareParams wspWeibo = new SinaWeibo.ShareParams();
				wspWeibo.setText("http://api.treasure-share.example:8080/index/treasure/?id=" + item.getTreasure_id());
				wspWeibo.setImageUrl(item.getImages());
				Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				if (!weibo.isClientValid()) {
					new ToastUtils(mActivity, "您没有安装新浪微博客户端软件");
					if (postScalePicDialog != null) {
						postScalePicDialog.dismiss();
					}
					return;
				}
				// 设置分享事件回调
				weibo.setPlatformActionListener(this);
				// 执行图文分享
				weibo.share(wspWeibo);
				break;
			case R.id.iv_share_qq: // qq
				showPostDialog();
				QQ.ShareParams wspQQ = new QQ.ShareParams();
				wspQQ.setTitle(item.getTreasure_description());
				wspQQ.setTitleUrl("http://api.treasure-share.example:8080/index/treasure/?id=" + item.getTreasure_id());
				wspQQ.setText("http://api.treasure-share.example:8080/index/treasure/?id=" + item.getTreasure_id());
				wspQQ.setImageUrl(item.getImages());
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				if (!qq.isClientValid()) {
					new ToastUtils(mActivity, "您没有安装QQ客户端软件");
					if (postScalePicDialog != null) {
						postScalePicDialog.dismiss();
					}
					return;
				}
				// 设置分享事件回调
				qq.setPlatformActionListener(this);
				// 执行图文分享
				qq.share(wspQQ);
				break;
			case R.id.iv_share_zone: // qq空间
				showPostDialog();
				QZone.ShareParams wspZone = new QZone.ShareParams();
				wspZone.setShareType(2);
				wspZone.setTitle(item.getTreasure_description());
				wspZone.setTitleUrl("http://api.treasure-share.example:8080/index/treasure/?id=" + item.getTreasure_id());
				wspZone.setText("http://api.treasure-share.example:8080/index/treasure/?id=" + item.getTreasure_id());
				wspZone.setImageUrl(item.getImages());
				Platform qzone = ShareSDK.getPlatform(QZone.NAME);
				if (!qzone.isClientValid()) {
					new ToastUtils(mActivity, "您没有安装QQ空间客户端软件");
					if (postScalePicDialog != null) {
						postScalePicDialog.dismiss();
					}
					return;
				}
				// 设置分享事件回调
				qzone.setPlatformActionListener(this);
				// 执行图文分享
				qzone.share(wspZone);
				break;
			// Copying the link puts the same treasure URL on the clipboard, with no progress
			// dialog and no platform call.
			case R.id.iv_share_save: // 复制链接
				ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
				ClipData mClipData = ClipData.newPlainText(null, "http://api.treasure-share.example:8080/index/treasure/?id=" + item.getTreasure_id());
				clip.setPrimaryClip(mClipData);
				new ToastUtils(mActivity, "复制成功！");
				break;
			default:
				break;
		}

	}

	@Override
	public void onComplete(Platform platform, int action,
						   HashMap<String, Object> arg2) {
	}


	@Override
	public void onError(Platform platform, int action, Throwable arg2) {
		if (postScalePicDialog != null) {
			postScalePicDialog.dismiss();
		}
	}
}
