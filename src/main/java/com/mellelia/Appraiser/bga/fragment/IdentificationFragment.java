/*
 * Shows a paged, pull-to-refresh list of items awaiting appraisal under a banner header, and acts
 * on the item actions the list adapter reports back. initViews builds the list, then sends the
 * banner request and the first list request; replies come back to getNetWorkMsg, which tells them
 * apart by their param path. The fields page, isRefresh and isLoadMore are shared between the
 * request triggers (pull, load more, kind change, activity results) and that handler, which
 * empties the list first when isRefresh is set and otherwise appends. An item action first stores
 * the tapped row in item, which the later appraisal check, comment send and share-panel clicks all
 * read, so click must run before them. Login state decides whether an action goes ahead, goes
 * through LoginPresenter, or opens the login screen; clickType records which action onSucess
 * resumes.
 */
package com.mellelia.Appraiser.bga.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.mellelia.Appraiser.bga.SweetAlert.SweetAlertDialog;
import com.mellelia.Appraiser.bga.server.BannerServer;
import com.mellelia.Appraiser.bga.util.UtilPhone;
import com.mellelia.Appraiser.config.Const;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.http.AskNetWork;
import com.mellelia.Appraiser.http.ResponseBanner;
import com.mellelia.Appraiser.http.ResponseMyIdentify;
import com.mellelia.Appraiser.http.ResponseNewHome;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.presenter.LoginPresenter;
import com.mellelia.Appraiser.ui.activity.ActivityHotIdentiy;
import com.mellelia.Appraiser.ui.activity.ActivityIdentifyByMe;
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
 * Serves as the callback for each piece it drives: login presenter view, comment dialog, adapter
 * clicks, share-panel clicks, ShareSDK results, network replies and list pull/load gestures.
 */
public class IdentificationFragment extends BaseFragment implements onBasicView<UserInfo>, InputMessageDialog.SendMessageCallback, NewHomeListAdapter.ClickTabListener, View.OnClickListener, PlatformActionListener, AskNetWork.AskNetWorkCallBack, OnPullRefreshListenerNoTitle, OnLoadMoreListenerNoTitle{
	
	private UpDownListViewNoTitle mUpDownListView;
	private NewHomeListAdapter mHomeListAdapter;
	private BannerServer bannerServer ;
	private InputMessageDialog inputMessage;
	private Activity mActivity;
	private LoginPresenter mLoginPresenter;
	private RelativeLayout rlSearch ;
	/**
	 * Each instance is bound to one param path (list, banner, appraisal check), and that path is
	 * how getNetWorkMsg routes its reply.
	 */
	private AskNetWork identificationNetWork,askNewWorkBanner,askIsCheckByme;
	private View mHeaderView;
	/**
	 * The adapter is built on this same list instance; the list is emptied on a refresh reply and
	 * in changeKind, and appended to otherwise.
	 */
	private List<ResponseNewHome.HomeItem> list;
	private List<String> networkImages;
	private SharePopupWindow menuWindow ;
	/**
	 * Mark what kind of list request is in flight, so the reply handler knows whether to empty the
	 * list first and which list indicator to stop.
	 */
	private boolean isRefresh,isLoadMore;
	private ConvenientBanner<String>convenientBanner ;
	private SweetAlertDialog AlertDlialog;
	/**
	 * Created once by showPostDialog; dismissed when a share client is missing, on share cancel or
	 * error, and on pause.
	 */
	private Dialog postScalePicDialog;
	
	@Override 
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity=activity;
	}
	@Override
	public void onResume() {
		super.onResume();
		// convenientBanner is assigned in initViews, which must have run before this; turning
		// starts at 5000 ms per page here and stops in onStop.
		convenientBanner.startTurning(5000);
		MobclickAgent.onResume(mActivity);
		// Paired with onPageEnd in onPause under the same page name, so the analytics page spans
		// exactly the resumed period.
		MobclickAgent.onPageStart("鉴定中");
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
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mActivity);
		MobclickAgent.onPageEnd("鉴定中");
		// Closes a share progress dialog that may still be open when the user leaves.
		if(postScalePicDialog!=null)
			postScalePicDialog.dismiss();
	}
	
	/**
	 * 初始化通用图片加载类 用于显示网络图片
	 */
	@SuppressWarnings("deprecation")
	private void initImageLoader(){
		// Builds memory- and disk-caching options that show load_fail for an empty URI. The loader
		// runs at NORM_PRIORITY-2 (5-2=3), stores disk files under MD5 names and takes tasks LIFO,
		// so the most recently requested images load first.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.load_fail)
		.cacheInMemory(true).cacheOnDisk(true).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mActivity.getApplicationContext())
		.defaultDisplayImageOptions(defaultOptions)
		.threadPriority(Thread.NORM_PRIORITY-2).denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
		.build();
		//Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
	public final static int SIGN_BANNER = 0;
	/**
	 * 填充数据
	 * @param imageRes
	 */
	public void prepareData(List<ResponseBanner.Banner>imageRes) {
		if (imageRes != null){
			if(BannerList!=null){
				BannerList.clear();
			}
			// Kept so the page click handler can map a page position back to its banner record.
			BannerList = imageRes;
			List<String> imgList = new ArrayList<String>();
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
							MobclickAgent.onEvent(mActivity, "jianbao_banner_click");
							CollectionTreasure col=new CollectionTreasure();
							Intent mIntent;
							// A nonzero treasure id opens the item details; a zero id falls back
							// to the banner's address, and an empty address does nothing.
							ResponseBanner.Banner banner=BannerList.get(position);
							// Long.parseLong throws if the id is null or not numeric, so each
							// banner must carry a numeric treasure_id.
							Long treaseureid=Long.parseLong(banner.getTreasure_id());
							if(treaseureid!=0){
								mIntent = new Intent(mActivity, ActivityUserDelails.class);
								col.treasure_id=treaseureid;
								mIntent.putExtra("entity",col);
								startActivity(mIntent);
								mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
							}else{
								String address = banner.getAddress();
								if (!TextUtils.isEmpty(address)) {
										mIntent = new Intent(mActivity, TreasureDetailActivity.class);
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
			convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
			convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
			convenientBanner.setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);  //设置动画效果
			convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		}
	}
	
	public List<ResponseBanner.Banner> BannerList=null;
	public final static String REQUEST_FLAG_BANNER = "fd0";
	public final static String REQUEST_FLAG_ATTENTION = "fd1";
	private final int SIGN_ATTENTION = 1;
	private final int SIGN_ATTENTIONED = 2;
	public final static String REQUEST_FLAG_ATTENTIONED = "fd2";
	public final String LASTID = "last_id";
	public final String UID = "uid";
	public final String TOUIDS = "touids";
	private ResponseNewHome.HomeItem item = null;
	/**
	 * Starts at 1 and is reset to 1 for each reload; otherwise each list reply replaces it with
	 * the server's next page, which the next load-more request sends.
	 */
	private int page = 1;
	/**
	 * -1 until an item action runs; 1 marks a pending appraisal check and 2 a pending comment, for
	 * onSucess to resume after login.
	 */
	private int clickType = -1;
	
	/**
	 * Reloads page 1 of the given kind, with isRefresh set so the reply replaces the list.
	 */
	public void scrollRefresh(int Id) {
		isRefresh = true;
		classifyId = Id;
		page = 1;
		askNet();
	}
	
	/**
	 * Sent as classify_id on every list request; 0 unless a kind has been chosen.
	 */
	private long classifyId = 0;
	public long getKindId() {
		return classifyId;
	}
	/**
	 * Empties the list before the kind picker opens and sets isLoadMore rather than isRefresh, so
	 * the later reply stops the load-more indicator and appends to the emptied list.
	 */
	public void changeKind() {
		list.clear();
		isLoadMore = true;
		Intent intent = new Intent(mActivity, KindOfPreciousActivity.class);
		intent.putExtra("show_kinds_type", 1);
		intent.putExtra("in_type", 1);
		// Started through the parent fragment, so the result is delivered to the parent's
		// onActivityResult.
		getParentFragment().startActivityForResult(intent, Const.TO_PUBLISH_SELECT_TYPE_IDENTIFICATION);
		mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 14 is the request code used when getNetWorkMsg opens the appraisal screen; a RESULT_OK
		// return reloads page 1 and replaces the list.
		if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
			isRefresh = true;
			page = 1;
			askNet();
		}
		// Reloads page 1 whatever the result code; kind_id replaces classifyId only when data came
		// back, and is 0 if that extra is absent.
		if (requestCode == Const.TO_PUBLISH_SELECT_TYPE_IDENTIFICATION) {
			if (data != null) {
				classifyId = data.getLongExtra("kind_id", 0);
			}
			page=1;
			askNet();
		}
	}
	/**
	 * 获取鉴宝界面顶部的banner数据
	 */
	
	public void initBanner(){
		// A new AskNetWork each call; its reply arrives in getNetWorkMsg under "home/hotsAction".
		askNewWorkBanner = new AskNetWork(this);
		askNewWorkBanner.setParam("home/hotsAction");
		Map<String, Object> map = new HashMap<>();
		map.put("sid", NetConst.SESSIONID);
		askNewWorkBanner.ask(HttpRequest.HttpMethod.GET, map);
	}
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_identification, container, false);
	}
	
	@Override
	protected void initViews(View view) {
		mUpDownListView = (UpDownListViewNoTitle) view.findViewById(R.id.lv_indetification);
		mLoginPresenter = new LoginPresenter(this);
		inputMessage = new InputMessageDialog(mActivity, this);
		askIsCheckByme = new AskNetWork(this);
		askIsCheckByme.setParam("Users/checkTreasureAction");
		AbsListView.LayoutParams  paramsHead = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);		
		mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.layout_banner, null);
		mHeaderView.setLayoutParams(paramsHead);
		View vBottom = new View(mActivity);
		// A blank 48dp footer row, matching the 48 given to setBottomOffset, so the last list row
		// is not left at the very bottom edge.
		AbsListView.LayoutParams  params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UtilWin.dip2px(mActivity, 48));
		vBottom.setLayoutParams(params);
		mUpDownListView.setHeaderDividersEnabled(true);
		mUpDownListView.addFooterView(vBottom);
		mUpDownListView.setBottomOffset(48);
		convenientBanner = (ConvenientBanner<String>) mHeaderView.findViewById(R.id.convenientBanner);
		mUpDownListView.addHeaderView(mHeaderView);
		// Footer stays in this state until a list reply toggles it by list size.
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
		list =new ArrayList<>();
		mHomeListAdapter=new NewHomeListAdapter(1, list,mActivity,this);
		mUpDownListView.setAdapter(mHomeListAdapter);
		mUpDownListView.setOnPullRefreshListener(this);
		mUpDownListView.setOnLoadMoreListener(this);
		mUpDownListView.setPullRefreshEnable(true);
		mUpDownListView.setLoadMoreEnable(true);
		mUpDownListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) { 
				// Position 2 maps to list index 0; the footer row at list.size()+2 fails the
				// bounds check and is ignored.
				if (list.size()>0) {
					// the first two rows are headers
					if (position-2<0||position-2>=list.size()) {
						return;
					}
					Intent mIntent = new Intent(mActivity, ActivityUserDelails.class);
					// Set on the class before the launch, in the same way as the adapter's details
					// action.
					ActivityUserDelails.setnType(1);
					CollectionTreasure col=new CollectionTreasure();
					// Long.valueOf throws if the row's treasure id is not numeric.
					col.treasure_id = Long.valueOf(list.get(position - 2).getTreasure_id());
					mIntent.putExtra("entity",col);
					mActivity.startActivity(mIntent);
					mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				}
			}
		});
		// identificationNetWork must be created and pointed at the list path before askNet, which
		// uses it directly.
		initBanner();
		identificationNetWork = new AskNetWork(this);
		identificationNetWork.setParam("home/checkingAction");
		askNet();
	}
	/**
	 * Sends the current page and classifyId with the session id, the logged-in user id and device
	 * details; the reply is handled by the final branch of getNetWorkMsg.
	 */
	private void askNet() {
		Map<String, Object> map = new HashMap<>();
		map.put("sid", NetConst.SESSIONID);
		map.put("user_id", SharedPreferencesUtils.getInstance().getLoginUserID()); 
		map.put("classify_id", classifyId);
		map.put("page", page);
		
		//设置请求参数
		PhoneInfo pInfo = UtilPhone.getPhoneInfo(ItApplication.getContext());
		map.put("sys", pInfo.getSys());
		map.put("ver", pInfo.getVersionNo());
		map.put("mid", pInfo.getDeviceId());
		map.put("net", pInfo.getNet());
		map.put("pub", pInfo.getChannelNo());
		map.put("frm", "北京");
		
		identificationNetWork.ask(HttpRequest.HttpMethod.GET, map);
	}

	/**
	 * Its reply reaches the "Users/checkTreasureAction" branch of getNetWorkMsg, which reads the
	 * item stored by click.
	 */
	public void checkIsIdentifyByMe(String user_id,String tid){
		Map<String, Object> map = new HashMap<>();
		map.put("sid", NetConst.SESSIONID);
		map.put("user_id", user_id);
		map.put("tid", tid);
		askIsCheckByme.ask(HttpRequest.HttpMethod.GET, map);
	}
	
	@Override
	protected void initDisplay() {
		
	}

	@Override
	public void lazyLoad() {
	}

	/*****************下拉刷新到　接口***********************/
	@Override
	public void onPullDownRefresh(UpDownListViewNoTitle upDownListView) {
		// Page 1 with isRefresh set, so the reply empties the list before adding the first page.
		page=1;
		isRefresh=true;
		askNet();
	}
	/*****************加载更多　接口***********************/
	@Override
	public void onLoadMore(UpDownListViewNoTitle upDownListView) {
		// page is left as the last reply's next page, so this requests the following page and the
		// reply appends to the list.
		isLoadMore = true;
		askNet();
	}

	@Override
	public void getNetWorkMsg(String msg, String param) throws JSONException {
		// Replies are routed by the request's param path; any path not matched here is treated as
		// a list reply.
		if(param.equals("Users/checkTreasureAction")){
			// "0" opens the appraisal screen for the stored item, "1" shows a toast, and any other
			// reply does nothing.
			if(msg.equals("0")){
				CollectionTreasure entitys=new CollectionTreasure();
				Intent intent = new Intent(mActivity, ActivityIdentifyByMe.class);
				if(item!=null){
					entitys.setTreasure_id(Long.valueOf(item.getTreasure_id()));
					intent.putExtra("entity", entitys);
					startActivityForResult(intent, 14);
					mActivity.overridePendingTransition(R.anim.toast_in, R.anim.hold);
				}
			}else if(msg.equals("1")){
				new ToastUtils(mActivity, "您已鉴定过此宝贝");
			}
		}else if(param.equals("home/hotsAction")){
			ResponseBanner rg = new Gson().fromJson(msg, ResponseBanner.class);
			// The banner is rebuilt only when the reply code equals 100000; other codes leave it
			// unchanged.
			if(rg.getCode() == 100000){
				prepareData(rg.getData());
			}
		}else if(param.equals("Material/addCommentAction")){
			WinToast.toast(mActivity, "评论成功！");
			// After a comment is posted, reloads page 1 of the list and replaces it.
			identificationNetWork.setParam("home/checkingAction");
			isRefresh = true;
			page=1;
			askNet();
		}else{
			if (isRefresh) {
				list.clear();
				isRefresh = false;
				mUpDownListView.stopPullRefresh();
			}
			if (isLoadMore) {
				isLoadMore = false;
				mUpDownListView.stopLoadMore();
			}
			// Example: a refresh reply empties the list, adds say 10 items and sets page to the
			// server's nextPage, say 2; the next load-more asks for page 2 and appends. An empty
			// item list shows a toast and keeps the rows already shown.
			ResponseNewHome rg = new Gson().fromJson(msg, ResponseNewHome.class);
			if(rg.getCode() == 100000){
				page = rg.getData().getNextPage();
				List<ResponseNewHome.HomeItem> res = rg.getData().getList();
				if (res.size()==0) {
					Toast.makeText(mActivity, "没有数据了", Toast.LENGTH_SHORT).show();
				}else{
					list.addAll(res) ;
				}
			}
			// hideFooterView gets true while the list has rows and false when it is empty.
			if (list.size() > 0) {
				mUpDownListView.hideFooterView(true);
			}else{
				mUpDownListView.hideFooterView(false);
			}
			// Passes the same shared list back so the adapter redraws it.
			mHomeListAdapter.setData(1, list);
		}
	}
	
	@Override
	public void getNetWorkMsgError(String msg, String param)
			throws JSONException {
		// The pull and load-more indicators are stopped. isRefresh stays set, so the next reply
		// (page 1, as the pull asked) still empties the list first.
		mUpDownListView.stopPullRefresh();
		if (isLoadMore) {
			isLoadMore = false;
			mUpDownListView.stopLoadMore();
		}
	}
	private void showPostDialog() {
		// Built once and reused for every later share.
		if (postScalePicDialog == null) {
			postScalePicDialog = DialogFactory.createCenterProgressDialog(mActivity,
					"正在处理中...");
		}
		postScalePicDialog.show();
	}
	
	@Override
	public void onClick(View v) {
		// The share panel is closed before any branch runs. Each share branch shows the progress
		// dialog, builds parameters from the stored item's link and image, and checks that the
		// client app is installed; if it is not, it shows a toast and dismisses the dialog, and
		// otherwise it shares with this fragment as listener, so onCancel or onError close the
		// dialog.
		menuWindow.dismiss();
		MobclickAgent.onEvent(mActivity, "jianbao_share");
		switch (v.getId()) {
		case R.id.iv_share_friend:{
		    showPostDialog();		    
		    WechatMoments.ShareParams wechatMoments = new WechatMoments.ShareParams();
			wechatMoments.setTitle(" 鉴宝团");
			wechatMoments.setText(" 宝贝");
			wechatMoments.setUrl("http://api.appraiser.example:8080/index/treasure/?id="+item.getTreasure_id());
			wechatMoments.setShareType(4);
			wechatMoments.setImageUrl(item.getImages());	
		    Platform friend = ShareSDK.getPlatform(WechatMoments.NAME);
	        if(!friend.isClientValid()){
	        	new ToastUtils(mActivity, "您没有安装微信客户端软件");
	        	if (postScalePicDialog!=null) {
					postScalePicDialog.dismiss();
				}
	        } else{
	        	friend.setPlatformActionListener(this);
	        	friend.share(wechatMoments);
	        }
			}
			break;
			case R.id.iv_share_webchat:{
				showPostDialog();
				Platform.ShareParams weChat = new Platform.ShareParams();
				weChat.setTitle(" ");
				weChat.setText(" ");
				weChat.setUrl("http://api.appraiser.example:8080/index/treasure/?id="+item.getTreasure_id());
				weChat.setShareType(4);
				weChat.setImageUrl(item.getImages());
				Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
				if(!weixin.isClientValid()){
					new ToastUtils(mActivity, "您没有安装微信客户端软件");
					if (postScalePicDialog!=null) {
						postScalePicDialog.dismiss();
					}
				} else{
					weixin.setPlatformActionListener(this);
					weixin.share(weChat);		
				}
			}
			break;
			case R.id.iv_share_weibo:{
				showPostDialog();
				SinaWeibo.ShareParams wspWeibo = new SinaWeibo.ShareParams();
				// For this platform the link is sent as the text, with no separate URL field set.
				wspWeibo.setText("http://api.appraiser.example:8080/index/treasure/?id="+item.getTreasure_id());
				wspWeibo.setImageUrl(item.getImages());
				Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				if(!weibo.isClientValid()){
					new ToastUtils(mActivity, "您没有安装新浪微博客户端软件");
					if (postScalePicDialog!=null) {
						postScalePicDialog.dismiss();
					}
				}else{
					weibo.setPlatformActionListener(this);
					weibo.share(wspWeibo);
				}
			}
			break;
			case R.id.iv_share_qq:{
				showPostDialog();
				QQ.ShareParams wspQQ= new QQ.ShareParams();
				wspQQ.setTitle(item.getTreasure_description());
				wspQQ.setTitleUrl("http://api.appraiser.example:8080/index/treasure/?id="+item.getTreasure_id());
				wspQQ.setText("http://api.appraiser.example:8080/index/treasure/?id="+item.getTreasure_id());
				wspQQ.setImageUrl(item.getImages());
				Platform qq = ShareSDK.getPlatform(QQ.NAME); 
				if(!qq.isClientValid()){
					new ToastUtils(mActivity, "您没有安装QQ客户端软件");
					if (postScalePicDialog!=null) {
						postScalePicDialog.dismiss();
					}
				}else{
					qq.setPlatformActionListener(this);
					qq.share(wspQQ);
				}
			}
			break;
			case R.id.iv_share_zone:{
				showPostDialog();
				QZone.ShareParams wspZone  = new QZone.ShareParams();
				wspZone.setShareType(2);
				wspZone.setTitle(item.getTreasure_description());
				wspZone.setTitleUrl("http://api.appraiser.example:8080/index/treasure/?id="+item.getTreasure_id());
				wspZone.setText("http://api.appraiser.example:8080/index/treasure/?id="+item.getTreasure_id());
				wspZone.setImageUrl(item.getImages());
				Platform qzone = ShareSDK.getPlatform(QZone.NAME);
				if(!qzone.isClientValid()){
					new ToastUtils(mActivity , "您没有安装QQ空间客户端软件");
					if (postScalePicDialog!=null) {
						postScalePicDialog.dismiss();
					}
				}else{
					qzone.setPlatformActionListener(this);
					qzone.share(wspZone);
				}
			}
			break;
			// Copies the item link to the clipboard; no progress dialog is shown for this case.
			case R.id.iv_share_save:{				
			    ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Activity.CLIPBOARD_SERVICE); 
			    clip.setPrimaryClip(ClipData.newPlainText(null, "http://api.appraiser.example:8080/index/treasure/?id="+item.getTreasure_id()));
			    new ToastUtils(mActivity, "复制成功！");
			}
			break;
		}
		
	}
		
	@Override
	public Map<String, Object> onParams(int p_flag) {
		Map<String, Object> map = new HashMap<>();
		switch (p_flag) {
		default:
			break;
		}
		return map;
	}
	@Override
	public void onSuccess(Object result, int callBackFlag, boolean dataType) {
		if(result != null){
			switch (callBackFlag) {
			default:
				break;
			}
		}
		
	}
	@Override
	public void onFailure(Exception error, int callBackFlag) {
		
	}
	@Override
	public String setToastMessage(int state, int callBackFlag) {
		return null;
	}

	@Override
	public void click(ResponseNewHome.HomeItem item,int type) {
		Intent mIntent;
		CollectionTreasure entitys;
		switch (type) {
		// Opens ActivityHotIdentiy for the row owner's user id.
		case 10:
			this.item = item;
			entitys=new CollectionTreasure();
			mIntent = new Intent(mActivity, ActivityHotIdentiy.class);
			entitys.setUser_id(Long.valueOf(item.getUser_id()));;
			mIntent.putExtra("entity",entitys);
			mActivity.startActivity(mIntent);
			mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		case 20: {
			MobclickAgent.onEvent(mActivity, "jianbao_identify_for_other");
			this.item = item;
			clickType = 1;
			// With a current user whose mobile is empty, checks right away; with a mobile set,
			// logs in again through the presenter and onSucess continues with clickType 1; with no
			// user, opens the login screen.
			if (ItApplication.getcurrnUser() != null) {
				UserInfo userInfo = ItApplication.getCurrentUser();
				String name = userInfo.getMobile();
				String pwd = userInfo.getPassword();
				if (TextUtils.isEmpty(userInfo.getMobile())) {
					long user_id = ItApplication.getcurrnUser().getId();
					String currnUser_id=String.valueOf(user_id);
					String treasureUser_id=item.getUser_id();
					String treasure_id=item.getTreasure_id();
					// Ids are compared as strings, e.g. user id 42 and a row owner "42" are equal,
					// so the toast is shown and no check is sent.
					if(treasureUser_id.equals(currnUser_id)){
						new ToastUtils(mActivity, "不能鉴定自己的宝贝");
					}else{
						checkIsIdentifyByMe(currnUser_id,treasure_id);
					}
				}else{
					mLoginPresenter.startLogin(name, pwd);
				}
			}else{
				Intent intent = new Intent(mActivity, LoginAcitivity.class);
				startActivity(intent);
				mActivity.overridePendingTransition(R.anim.toast_in, R.anim.hold);
			}
		}
			break;
		case 30: {
			clickType = 2;
			MobclickAgent.onEvent(mActivity, "jianbao_comment_for_other");
			if (ItApplication.getcurrnUser() != null) {
				UserInfo userInfo = ItApplication.getCurrentUser();
				String name = userInfo.getMobile();
				String pwd = userInfo.getPassword();
				if (TextUtils.isEmpty(userInfo.getMobile())) {
					// Same login split as the appraisal case; after a presenter login, onSucess
					// opens this dialog because clickType is 2.
					inputMessage.show();
				}else{
					mLoginPresenter.startLogin(name, pwd);
				}
			}else{
				Intent intent = new Intent(mActivity, LoginAcitivity.class);
				startActivity(intent);
				mActivity.overridePendingTransition(R.anim.toast_in, R.anim.hold);
			}
			// Stored after the login branch, so the item is set even when the login screen opens.
			this.item = item;
		}
			break;
		case 40:
			/*** 分享 ***/
			MobclickAgent.onEvent(mActivity, "jianbao_share");
			menuWindow = new SharePopupWindow(mActivity, this);
			// Anchored at the bottom of the activity's main view; its clicks arrive in onClick,
			// which reads item set just below.
			menuWindow.showAtLocation((View) mActivity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
			this.item = item;
			break;
		// Opens the same details screen as tapping the row.
		case 60:
			Intent mIntent2 = new Intent(mActivity, ActivityUserDelails.class);
			ActivityUserDelails.setnType(1);
			CollectionTreasure col=new CollectionTreasure();
			col.treasure_id=Long.valueOf(item.getTreasure_id());
			mIntent2.putExtra("entity", col);
			mActivity.startActivity(mIntent2);
			mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		default:
			break;
		}
	}

	@Override
	public void click(ResponseNewHome.Appraiser appraiser) {
		Intent mIntent;
		CollectionTreasure entitys;
		entitys=new CollectionTreasure();
		mIntent = new Intent(mActivity, ActivityHotIdentiy.class);
		entitys.setUser_id(Long.valueOf(appraiser.getUser_id()));;
		mIntent.putExtra("entity",entitys);
		mActivity.startActivity(mIntent);
		mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
		
	}

	@Override
	public void click(ResponseMyIdentify.userIdentify useridentify) {
		
	}
	@Override
	public void sendMessage(String message) {
		if (ItApplication.getcurrnUser() != null) {	
			// Needs a nonempty message and a stored item; otherwise it only asks for comment text.
			if (message != null && message.length() != 0 && item != null) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("user_id", ItApplication.getcurrnUser().getId());
				map.put("treasure_id", item.getTreasure_id());
				map.put("to_user_id", 0);
				map.put("comment", message);
				// Comment fields go to the constructor and the session id to ask; the reply
				// arrives under "Material/addCommentAction", which refreshes the list.
				AskNetWork askCommit = new AskNetWork(map, "Material/addCommentAction", this);
				Map<String, Object> maps=new HashMap<String, Object>();
				maps.put("sid", NetConst.SESSIONID);
				askCommit.ask(maps);
				// Clears the input right after sending, without waiting for the reply.
				inputMessage.setInputNull();
			}else
				new ToastUtils(mActivity, "请输入评论内容...");
		}else{
			Intent intent = new Intent(mActivity, LoginAcitivity.class);
			startActivity(intent);
			mActivity.overridePendingTransition(R.anim.toast_in, R.anim.hold);
		}
	}
	@Override
	public void onSucess(UserInfo data) {
		if(clickType == 1){
			long user_id = ItApplication.getcurrnUser().getId();
			String currnUser_id=String.valueOf(user_id);
			String treasureUser_id=item.getUser_id();
			String treasure_id=item.getTreasure_id();
			if(treasureUser_id.equals(currnUser_id)){
				new ToastUtils(mActivity, "不能鉴定自己的宝贝");
			}else{
				checkIsIdentifyByMe(currnUser_id,treasure_id);
			}
		}else if(clickType == 2){
			inputMessage.show();
		}
	}
	
	@Override
	public void onFail(String errorCode, String errorMsg) {
		
	}
	@Override
	public void onCancel(Platform platform, int i) {
		// Dismisses the progress dialog shown before the share started.
		if (postScalePicDialog != null) {
			postScalePicDialog.dismiss();
		}
	}
	@Override
	public void onComplete(Platform platform, int i,
					HashMap<String, Object> hashMap) {
	}
	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		// As on cancel, a failed share closes the progress dialog.
		if (postScalePicDialog != null) {
			postScalePicDialog.dismiss();
		}
	}
		
}
