/*
 * Drives the home feed screen. It shows a paged list of appraised or in-appraisal treasures, a
 * banner header and a category filter, and lets the user open, appraise, comment on or share an
 * entry. Every request goes through AskNetWork instances that share this fragment as their
 * callback, so getNetWorkMsg tells responses apart by their endpoint string and updates the shared
 * list, page and flags. Tab clicks, pull-refresh, load-more, EventBus events and activity results
 * all end in askNet, which reads page, classifyId and the endpoint last set on askNewWork. The
 * item field keeps the row last acted on, so the later login, check, comment and share callbacks
 * can use it.
 */
package com.mellelia.Appraiser.ui.fragment;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.auto.AbOnItemClickListener;
import com.mellelia.Appraiser.auto.AbSlidingPlayView;
import com.mellelia.Appraiser.bag.banner.CBViewHolderCreator;
import com.mellelia.Appraiser.bag.banner.ConvenientBanner;
import com.mellelia.Appraiser.bag.banner.NetworkImageHolderView;
import com.mellelia.Appraiser.bean.CollectionTreasure;
import com.mellelia.Appraiser.bean.HomeMainEvent;
import com.mellelia.Appraiser.bean.UserInfo;
import com.mellelia.Appraiser.config.Const;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.http.AskNetWork;
import com.mellelia.Appraiser.http.AskNetWork.AskNetWorkCallBack;
import com.mellelia.Appraiser.http.ResponseBanner;
import com.mellelia.Appraiser.http.ResponseMyIdentify.userIdentify;
import com.mellelia.Appraiser.http.ResponseNewHome;
import com.mellelia.Appraiser.http.ResponseNewHome.Appraiser;
import com.mellelia.Appraiser.http.ResponseNewHome.HomeItem;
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
import com.mellelia.Appraiser.view.SlideShowView;
import com.mellelia.Appraiser.view.SlideShowView2;
import com.mellelia.Appraiser.view.UpDownListViewNoTitle;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Besides being a fragment, this class is the callback target for network replies, login results,
 * adapter row actions, share-popup clicks, ShareSDK results, the comment dialog and the list's
 * pull-refresh and load-more gestures.
 */
public class MainFragnent extends BaseFragment implements AskNetWorkCallBack,
		onBasicView<UserInfo>, NewHomeListAdapter.ClickTabListener, OnClickListener, PlatformActionListener, InputMessageDialog.SendMessageCallback, OnPullRefreshListenerNoTitle, OnLoadMoreListenerNoTitle {

	/**
	 * A new popup is created on each share action (type 40); onClick dismisses it before handling
	 * the chosen target.
	 */
	private SharePopupWindow menuWindow;// 分享弹出框

	/**
	 * Set when a category is chosen and cleared when the next feed response arrives; nothing else
	 * here reads it.
	 */
	private boolean isLoadMore;//是否在加载更多
	/**
	 * When true, the next feed response empties the list before appending and stops the
	 * pull-refresh indicator.
	 */
	private boolean isRefresh; // 是否刷新
	public UpDownListViewNoTitle mUpDownListView;
	private AbSlidingPlayView viewPager;
	private SlideShowView head;
	private ArrayList<View> allListView;
	private AskNetWork askNewWork;
	private AskNetWork askNetWorkCheck;
	private ArrayList<String> mImageUrl = null;
	private SlideShowView2 mSlideShowView;
	private View mheader;
	private Activity mActivity;
	private InputMessageDialog inputMessage;
	private LoginPresenter mpresenter;
	private TextView tvType;
	private TextView tvLeft;
	private TextView tvRight;
	/**
	 * Stays 0 until a category is returned from KindOfPreciousActivity; it is sent as classify_id
	 * on every feed request.
	 */
	private int classifyId;
	private String mKindName;
	/**
	 * The page sent with the next feed request. Fresh loads reset it to 1, and each successful
	 * feed response replaces it with the server's nextPage, so a later load-more asks for the
	 * following page.
	 */
	private int page;
	/**
	 * RadioType value for the appraised tab; it is passed to the adapter with the data.
	 */
	private final int KNOWLEDGE = 2;
	/**
	 * RadioType value for the in-appraisal tab. It is also compared with nType, whose in-appraisal
	 * value is 1 too.
	 */
	private final int NEWSTYPE = 1;
	private LinearLayout tab_identified;// 已鉴定
	private LinearLayout tab_identify_ing;// 鉴定中
	/**
	 * The same list object is handed to the adapter, so clearing or appending here changes what
	 * the adapter holds before setData is called.
	 */
	private List<ResponseNewHome.HomeItem> list;
	private AskNetWork askNewWorkBanner;
	private NewHomeListAdapter mHomeListAdapter;
	/**
	 * True while a load-more request is outstanding; both the success and error callbacks stop the
	 * footer spinner and reset it.
	 */
	private boolean bIsLoadingMore = false;// 是否加载
	/**
	 * Maps each tab layout's id to the layout, so setIdentifyBackground can highlight one tab and
	 * reset the other.
	 */
	private Map<Integer, ViewGroup> knowledgeMap;// 滑动条
	private Map<Integer, ViewGroup> newsMap;
	private ImageView ivCategory;
	private RelativeLayout rlSearch;

	/**
	 * The row behind the last identify, comment or share action. Later async callbacks (server
	 * check, login success, comment send, share buttons) read it, so it must be set before those
	 * run.
	 */
	private ResponseNewHome.HomeItem item = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pairs with unregister in onDestroy; while registered, HomeMainEvent posts reach
		// onEventMainThread.
		EventBus.getDefault().register(this);
	}
	@Override
	public void onStart() {
		super.onStart();
		// The banner auto-advances every 5000 ms while the fragment is started; onStop halts it.
		convenientBanner.startTurning(5000);
	}
	@Override
	public void onStop() {
		super.onStop();
		convenientBanner.stopTurning();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for inflating views, building intents and setting transitions in callbacks that run
		// after attach.
		this.mActivity = activity;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_main, container, false);
	}

    @Override
	protected void initViews(View view) {
		// The ImageLoader singleton has to be configured before initViewPager calls displayImage
		// on banner responses.
		initImageLoader();
    	//初始化View
		mUpDownListView = (UpDownListViewNoTitle) view.findViewById(R.id.lv_find_type);
		AbsListView.LayoutParams paramsHead = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
		mheader = LayoutInflater.from(mActivity).inflate(R.layout.layout_banner, null);
		mheader.setLayoutParams(paramsHead);

		// A 48 dp blank footer, matching setBottomOffset(48), so the last row is not hidden by
		// anything overlaying the bottom of the list.
		View vBottom = new View(mActivity);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				UtilWin.dip2px(mActivity, 48));
		vBottom.setLayoutParams(params);
		mUpDownListView.setHeaderDividersEnabled(true);
		mUpDownListView.addFooterView(vBottom);
		mUpDownListView.setBottomOffset(48);

		//是否加载跟更多初始化
		isLoadMore = false;
		isRefresh = false;
		//用户信息监听
		mpresenter = new LoginPresenter(this);
    	//输入对话框初始化
    	inputMessage=new InputMessageDialog(mActivity,this);

		//网络请求
		page = 1;
		// Feed and check requests use separate AskNetWork objects with the same callback; the
		// endpoint string passed to setParam is what getNetWorkMsg branches on. askNewWork's
		// endpoint is switched later by the tab listener.
		askNewWork = new AskNetWork(this);
		askNewWork.setParam("home/checkedAction");
		askNetWorkCheck = new AskNetWork(this);
		askNetWorkCheck.setParam("Users/checkTreasureAction");

		// 初始化轮播图
		head = (SlideShowView) mheader.findViewById(R.id.imageViewpage);
		viewPager = (AbSlidingPlayView) mheader.findViewById(R.id.viewPager_menu);
		// convenientBanner has to be found before initBanner, which sets its pages, and before
		// onStart starts turning it.
		convenientBanner = (ConvenientBanner) mheader.findViewById(R.id.convenientBanner);
		initBanner();
		viewPager.setPlayType(1);// 设置播放方式为顺序播放
		viewPager.setSleepTime(5000);// 设置播放间隔
		mImageUrl  = new ArrayList<String>();
		mSlideShowView = (SlideShowView2) mheader.findViewById(R.id.slideshowView);
		// The header is added before setAdapter below; older ListView versions reject
		// addHeaderView once an adapter is set.
		mUpDownListView.addHeaderView(mheader);
		rlSearch = (RelativeLayout) mheader.findViewById(R.id.rl_search);
		//搜索跳转
		rlSearch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mActivity,ActivitySearch.class);
				startActivity(mIntent);
				mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
			}
		});
		//筛选类别
		tvType = (TextView) view.findViewById(R.id.tv_main_head);
		ivCategory = (ImageView) view.findViewById(R.id.my_bt_show_type);
		//跳转
		ivCategory.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Empties the feed now. The reload for the chosen category happens in
				// onActivityResult under Const.TO_PUBLISH_SELECT_TYPE.
				list.clear();
				isLoadMore = true;
				Intent intent = new Intent(mActivity, KindOfPreciousActivity.class);
				intent.putExtra("show_kinds_type", 1);
				intent.putExtra("in_type", 1);
				startActivityForResult(intent, Const.TO_PUBLISH_SELECT_TYPE);
				mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
			}
		});

		//文字子标题
		tab_identified = (LinearLayout) view.findViewById(R.id.ll_identified);
		tab_identify_ing = (LinearLayout) view.findViewById(R.id.ll_identify_ing);
		knowledgeMap = new HashMap<Integer, ViewGroup>();
		knowledgeMap.put(R.id.ll_identified, tab_identified);
		knowledgeMap.put(R.id.ll_identify_ing, tab_identify_ing);
		tab_identified.setOnClickListener(listenerTopTab);
		tab_identify_ing.setOnClickListener(listenerTopTab);
		// The screen opens on the appraised tab, matching the checkedAction endpoint set above and
		// nType's initial 0.
		RadioType = KNOWLEDGE;
		tvLeft = (TextView) view.findViewById(R.id.tv_info_left);
		tvRight = (TextView) view.findViewById(R.id.iv_info_right);
		tvLeft.setOnClickListener(listenerTopTab);
		tvRight.setOnClickListener(listenerTopTab);
		tvLeft.setText("已鉴定");
		tvRight.setText("鉴定中");
		//列表适配
		list = new ArrayList<ResponseNewHome.HomeItem>();
		mHomeListAdapter = new NewHomeListAdapter(RadioType,list, mActivity,this);
		mUpDownListView.setAdapter(mHomeListAdapter);
		mUpDownListView.setOnPullRefreshListener(this);
		mUpDownListView.setOnLoadMoreListener(this);
		mUpDownListView.setPullRefreshEnable(true);
		mUpDownListView.setLoadMoreEnable(true);
		//Item 监听
		mUpDownListView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions count two rows ahead of the data, so position 2 is list index 0.
				// Positions 0–1 and any index past the data, such as the bottom spacer, are
				// ignored.
				if (list.size() <= 0) {
					return ;
				}
				if (position - 2 < 0 || position - 2 >= list.size()) {
					return ;
				}
				Intent mIntent = new Intent(mActivity,ActivityUserDelails.class);
				// nType (0 appraised, 1 in appraisal) is handed to ActivityUserDelails through a
				// static setter before it starts; only the treasure id travels in the intent.
				ActivityUserDelails.setnType(nType);
				CollectionTreasure col = new CollectionTreasure();
				col.treasure_id = Long.valueOf(list.get(position - 2).getTreasure_id());
				mIntent.putExtra("entity",col);
				mActivity.startActivity(mIntent);
				mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
			}
			
		});

		// Loads page 1 of the appraised feed. The banner request below is answered in the
		// home/hotsAction branch, which calls prepareData.
		askNet();
		askNewWorkBanner = new AskNetWork(this);
		askNewWorkBanner.setParam("home/hotsAction");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sid", NetConst.SESSIONID);
		askNewWorkBanner.ask(HttpMethod.GET, map);
	}

	
	/**
	 * Every tab layout's child at index 1 is recoloured: highlight colour for the matching id,
	 * white for the rest. Each tab layout therefore needs at least two children.
	 */
	public void setIdentifyBackground(int id){
		for(int key : knowledgeMap.keySet()){
			ViewGroup view = knowledgeMap.get(key);
			if(key == id){
				view.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.dialog_title_color));
			}else{
				view.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.wite));
			}
		}

	}
	//监听
	View.OnClickListener listenerTopTab = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The header labels stand for the tabs below them.
			int id = v.getId() == R.id.tv_info_left ? R.id.ll_identified : v.getId() == R.id.iv_info_right ? R.id.ll_identify_ing : v.getId();
			setIdentifyBackground(id);

			// Both branches switch the feed endpoint, reset page to 1, clear the list, set
			// isTabClick so the response clears again, and reload. Switching tabs therefore always
			// starts from the first page of the new tab.
			switch (id){
				case R.id.ll_identified:
					RadioType=KNOWLEDGE;
					//设置一开始的背景
					tvLeft.setBackgroundResource(R.drawable.knowledge_press);//设置一开始的背景
					tvLeft.setTextColor(getResources().getColor(R.color.home_head_color));
					tvRight.setBackgroundResource(R.drawable.news_normal);
					tvRight.setTextColor(getResources().getColor(R.color.wite));
					//此处网络请求已鉴定的列表数据
					askNewWork.setParam("home/checkedAction");
					page = 1;
					isTabClick = true;
					// nType is read when the feed response is processed, to decide whether rows
					// without an appraiser are dropped.
					nType = 0;
					list.clear();
					askNet();
					break;
				case R.id.ll_identify_ing:
					RadioType=NEWSTYPE;
					//设置一开始的背景
					tvRight.setBackgroundResource(R.drawable.news_press);
					tvRight.setTextColor(getResources().getColor(R.color.home_head_color));
					tvLeft.setBackgroundResource(R.drawable.knowledge_normal);
					tvLeft.setTextColor(getResources().getColor(R.color.wite));
					//此处网络请求鉴定中的列表数据
					askNewWork.setParam("home/checkingAction");
					// Setting isRefresh makes the response clear the list and stop the
					// pull-refresh indicator, as a pull-down would.
					if (!isRefresh) {
						isRefresh = true;
					}
					isTabClick=true;
					page = 1;
					list.clear();
					askNet();
					nType = 1;
					break;
			}


		}

	};
	/**
	 * LoadingMore
	 */
	@Override
	public void onLoadMore(UpDownListViewNoTitle upDownListView) {
		// Sends the current page value, which the last response set to the server's nextPage, so
		// the new rows are appended to the existing list.
		bIsLoadingMore = true;
		askNet();
	}

	/**
	 * pull to Refresh
	 */
	@Override
	public void onPullDownRefresh(UpDownListViewNoTitle upDownListView) {
		// Page 1 with isRefresh set makes the response replace the list instead of appending to
		// it.
		isRefresh = true;
		page = 1;
		askNet();
	}

	@Override
	protected void initDisplay() {
	}

	@Override
	public void lazyLoad() {
	}

	/**
	 * Builds the feed query from session id, logged-in user id, classifyId and page. It posts to
	 * whichever endpoint askNewWork was last given, so the caller chooses the tab by setting that
	 * first.
	 */
	private void askNet() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sid", NetConst.SESSIONID);
		map.put("user_id", SharedPreferencesUtils.getInstance().getLoginUserID());
		map.put("classify_id", classifyId);
		map.put("page", page);
		askNewWork.ask(HttpMethod.GET, map);
	}

	private int RadioType;
    private int nType = 0;// 0已鉴定   1鉴定中
	@Override
	public void getNetWorkMsg(String msg, String param) throws JSONException {
		if (param.equals("Users/checkTreasureAction")) {
			//判断是否已鉴定过此宝贝
			if (msg.equals("0")) {
				CollectionTreasure entitys = new CollectionTreasure();
				Intent intent = new Intent(mActivity,ActivityIdentifyByMe.class);
				if (item != null) {
					entitys.setTreasure_id(Long.valueOf(item.getTreasure_id()));
					intent.putExtra("entity", entitys);
					// Request code 14 is matched in onActivityResult, where a RESULT_OK return
					// reloads page 1 of the feed.
					startActivityForResult(intent, 14);
					mActivity.overridePendingTransition(R.anim.toast_in, R.anim.hold);
				}
			}else{
				new ToastUtils(mActivity, "您已鉴定过此宝贝");
			}
		}else if(param.equals("home/hotsAction")){
			ResponseBanner rg = new Gson().fromJson(msg, ResponseBanner.class);
			// 100000 is the success code checked for both banner and feed replies; any other code
			// leaves the banner unchanged.
			if (rg.getCode() == 100000) {
				prepareData(rg.getData());
			}
		}else if (param.equals("Material/addCommentAction")) {
			new ToastUtils(mActivity, "评论成功！");
			if (RadioType == NEWSTYPE) {
				askNewWork.setParam("home/checkingAction");
			}else{
				askNewWork.setParam("home/checkedAction");
			}
			isRefresh = true;
			page = 1;
			askNet();
		}else {// 首页刷新
			// A tab switch or a refresh both empty the list before the new page is appended,
			// because the list was also cleared when the request was made.
			if (isTabClick) {
				list.clear();
			}
			isTabClick = false;
			if (isRefresh) {
				list.clear();
				isRefresh = false;
				mUpDownListView.stopPullRefresh();
			}
			if (isLoadMore) {
				// 加载更多操作
				isLoadMore = false;
			}
			ResponseNewHome rg = new Gson().fromJson(msg, ResponseNewHome.class);
			if (rg.getCode() == 100000) {
				// The next load-more will request this page.
				page = rg.getData().getNextPage();
				List<ResponseNewHome.HomeItem> res = rg.getData().getList();
				if (res.size() == 0) {
					Toast.makeText(mActivity, "没有数据了", Toast.LENGTH_SHORT).show();
				}else{
					//如果未鉴定的数据
					if (nType == NEWSTYPE) {
						list.addAll(res);
					}else{
						for (int i = 0; i < res.size(); i++) {
							ResponseNewHome.HomeItem homeItem = res.get(i);
							ResponseNewHome.Appraiser appraiser = homeItem.getAppraiser();
							if (appraiser != null) {
								list.add(res.get(i));
							}
						}
					}
				}

				// The footer view is hidden once any row exists and shown while the list is empty.
				if (list.size() > 0) {
					mUpDownListView.hideFooterView(true);
				}else{
					mUpDownListView.hideFooterView(false);
				}
				mHomeListAdapter.setData(RadioType,list);
			}
			// Runs even when the code is not 100000, so the load-more spinner always stops after a
			// reply.
			if (bIsLoadingMore) {
				mUpDownListView.stopLoadMore();
				bIsLoadingMore = false;
			}
		}
	}





	/**
	 * 正常轮播图
	 */
	public List<ResponseBanner.Banner> BannerList = null;


	private ConvenientBanner convenientBanner;
	/**
	 * Fixed image URLs for convenientBanner. Unlike the other banner views, these pages are not
	 * replaced by server banner data.
	 */
	private String[] images={

			"http://images.banner-cdn.example/o_1a2k9kgkpnplqfk17rnb281ome7.png",
			"http://images.banner-cdn.example/o_1a2k9kqs9hkf1kcl9et1r4uc5r7.png",
			"http://images.banner-cdn.example/o_1a2k9l36kvqfmhqqj9r0i677.png",
			"http://images.banner-cdn.example/o_19q2icrnr1in51rtbetp10bd1gdh7.jpg"
	};
	private List<String> networkImages;




	/**
	 * 刷新轮播图与特殊轮播图
	 * @param list
	 */
	public void prepareData(List<ResponseBanner.Banner> list) {
		// 轮播图片长度判断
		if (list != null) {
			if (BannerList != null) {
				BannerList.clear();
			}
			BannerList = list;
			initViewPager(BannerList);
			mSlideShowView.setImageUris(list);
		}
	}


	/**
	 * Sets up the app-wide ImageLoader: memory and disk caching, MD5-hashed disk file names, one
	 * cached size per image, below-normal thread priority and newest-first processing. Empty URIs
	 * show the load_fail drawable.
	 */
	private void initImageLoader() {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.load_fail)
				.cacheInMemory(true).cacheOnDisk(true).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mActivity.getApplicationContext())
				.defaultDisplayImageOptions(defaultOptions).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Fills convenientBanner with the fixed URL list, one NetworkImageHolderView per page, with a
	 * two-state page indicator and the default transformer.
	 */
	public void initBanner()
	{
		networkImages= Arrays.asList(images);
		//设置另外一种自定义网络加载
		convenientBanner.setPages(
				new CBViewHolderCreator<NetworkImageHolderView>() {
					@Override
					public NetworkImageHolderView createHolder() {
						return new NetworkImageHolderView();
					}
				}, networkImages)
				//设置指示器
				.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
				.setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
		convenientBanner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});
	}

	/**
	 * 轮播图
	 */
	private int[] resId = { R.drawable.show_m1, R.drawable.menu_viewpager_1,R.drawable.menu_viewpager_2, R.drawable.menu_viewpager_3,
			R.drawable.menu_viewpager_4,R.drawable.menu_viewpager_5 };



	/**
	 * viewpager轮播图
	 * @param bannerList
	 */
	private void initViewPager(List<ResponseBanner.Banner> bannerList) {

		if (allListView != null) {
			allListView.clear();
			allListView=null;
		}

		allListView = new ArrayList<View>();
		for (int i = 0; i < bannerList.size(); i++) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.pic_item, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.pic_item);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 拉伸填满
			ImageLoader.getInstance().displayImage(bannerList.get(i).getImage(), imageView);
			allListView.add(view);
		}

		viewPager.addViews(allListView);
		viewPager.startPlay();

		viewPager.setOnItemClickListener(new AbOnItemClickListener() {
			@Override
			public void onClick(int position){

				CollectionTreasure col = new CollectionTreasure();
				// Long.parseLong throws NumberFormatException for a null or non-numeric treasure
				// id.
				ResponseBanner.Banner banner = BannerList.get(position);
				Long treaseureid = Long.parseLong(banner.getTreasure_id());

				// A nonzero treasure id opens that treasure's detail screen. An id of 0 opens the
				// banner's address in TreasureDetailActivity instead, and a tap is ignored if that
				// address is empty.
				if (treaseureid != 0) {
						Intent mIntent = new Intent(mActivity, ActivityUserDelails.class);
						col.treasure_id = treaseureid;
						mIntent.putExtra("entity", col);
						startActivity(mIntent);
						mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);

				}else{
					String address = banner.getAddress();
					if (TextUtils.isEmpty(address)) {
						return;
					}
                    Intent mIntent = new Intent(mActivity,TreasureDetailActivity.class);
                    mIntent.putExtra("address", address);
					startActivity(mIntent);
					mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				} 
				
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * EventBus delivers to this method name on the main thread. Type 0 reloads page 1 of the
	 * current tab as a refresh; other types are ignored.
	 */
	public void onEventMainThread(HomeMainEvent event){
		switch (event.type) {
			case 0:
				isRefresh = true;
				page = 1;
				askNet();
				break;

			default:
				break;
			}
	}

	//网络请求判断是否已鉴定过此宝贝
	public void checkIsIdentifyByMe(String user_id,String tid){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sid", NetConst.SESSIONID);
		map.put("user_id", user_id);
		map.put("tid",tid);
		askNetWorkCheck.ask(HttpMethod.GET, map);
	}

	/**
	 * Records the pending action (1 appraise, 2 comment) so onSucess can resume it after the
	 * presenter's login completes.
	 */
	private int clickType = -1;
	/**
	 * Set by tab clicks so the next feed reply clears the list; that reply resets it.
	 */
	private boolean isTabClick;
	@Override
	public void click(HomeItem item, int type) {

		switch (type) {
		case 10:
			{
				this.item = item;
				CollectionTreasure entity = new CollectionTreasure();
				Intent mIntent = new Intent(mActivity, ActivityHotIdentiy.class);
				entity.setUser_id(Long.valueOf(item.getUser_id()));
				mIntent.putExtra("entity", entity);
				mActivity.startActivity(mIntent);
			
				mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);	
				
				break;
			}
			
		case 20://我要鉴定

			this.item = item;
			clickType = 1;
			// With no current user, the login screen opens instead. With a user whose mobile is
			// empty, the action continues at once. Otherwise the stored mobile and password go to
			// the presenter, and the action resumes in onSucess.
			if (ItApplication.getcurrnUser() != null) {

				UserInfo userInfo = ItApplication.getCurrentUser();
				String name = userInfo.getMobile(),pwd = userInfo.getPassword();
                if (TextUtils.isEmpty(userInfo.getMobile())) {
                    long user_id = ItApplication.getcurrnUser().getId();
                    String currnUser_id = user_id+"";
                    String treasureUser_id =  item.getUser_id();
                    String treasure_id= item.getTreasure_id();
                    // Ids are compared as strings: user id 42 becomes "42" and is compared with
                    // the row's user_id text, so matching owners are refused before any server
                    // check.
                    if (treasureUser_id.equals(currnUser_id)) {
                        new ToastUtils(mActivity,"不能鉴定自己的宝贝");
                    }else {
                        checkIsIdentifyByMe(currnUser_id,treasure_id);
                    }

                }else {
					mpresenter.startLogin(name, pwd);
				}
			}else{
				Intent intent=new Intent(mActivity, LoginAcitivity.class);
				startActivity(intent);
				mActivity.overridePendingTransition(R.anim.toast_in, R.anim.hold);
			}
			
			break;
		case 30://评论
			clickType = 2;
			if (ItApplication.getcurrnUser() != null) {

				UserInfo userInfo = ItApplication.getCurrentUser();
				String name = userInfo.getMobile(),pwd = userInfo.getPassword();
				if (TextUtils.isEmpty(userInfo.getMobile())) {
					inputMessage.show();
				}else {
					mpresenter.startLogin(name, pwd);
				}
			}else{
				Intent intent=new Intent(mActivity, LoginAcitivity.class);
				startActivity(intent);
				mActivity.overridePendingTransition(R.anim.toast_in, R.anim.hold);
			}
			// Set after the dialog is shown, but before the user can press send, so sendMessage
			// sees this row.
			this.item = item;
			break;
		case 40:
			menuWindow = new SharePopupWindow(mActivity,this);
			// The popup anchors to the activity's R.id.main view, so the host activity's layout
			// must contain it.
			menuWindow.showAtLocation((View) mActivity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
			this.item = item;
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode==14&&resultCode==Activity.RESULT_OK) {
			isRefresh = true;
			page = 1;
			askNet();
		}
		if (requestCode == Const.TO_PUBLISH_SELECT_TYPE) {
			if (data != null) {
				classifyId = data.getIntExtra("kind_id", 0);
				mKindName = data.getStringExtra("kind_name");
				tvType.setText(mKindName);
			}
			LogUtils.d("选择宝物的id" + classifyId);
			page = 1;
			askNet();
		}
	}

	@Override
	public void click(Appraiser appraiser) {
		CollectionTreasure entity = new CollectionTreasure();
		Intent mIntent = new Intent(mActivity, ActivityHotIdentiy.class);
		entity.setUser_id(Long.valueOf(appraiser.getUser_id()));
		mIntent.putExtra("entity", entity);
		mActivity.startActivity(mIntent);
		mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);	
	}

    //评论点击发送
	@Override
	public void sendMessage(String message) {


		if (ItApplication.getcurrnUser() != null) {
			if(message==null || message.length()==0 || item == null){
				new ToastUtils(mActivity, "请输入评论内容...");
			}else{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("user_id", ItApplication.getcurrnUser().getId());
				map.put("treasure_id", item.getTreasure_id());
				map.put("to_user_id", 0);
				map.put("comment", message);
				AskNetWork askCommit = new AskNetWork(map, "Material/addCommentAction", this);
				Map<String, Object> maps = new HashMap<String, Object>();
				maps.put("sid", NetConst.SESSIONID);
				askCommit.ask(maps);
				inputMessage.setInputNull();
			}
		}else{
			Intent intent=new Intent(mActivity, LoginAcitivity.class);
			startActivity(intent);
			mActivity.overridePendingTransition(R.anim.toast_in, R.anim.hold);
		}
		
	}

	/**
	 * Created on first use and reused. The share paths dismiss it when the client app is missing,
	 * on cancel, on error and in onPause.
	 */
	private Dialog postScalePicDialog = null;
	// 显示提交对话框
	private void showPostDialog() {
		if (postScalePicDialog == null) {
			postScalePicDialog = DialogFactory.createCenterProgressDialog(mActivity, "正在处理中...");
		}
		postScalePicDialog.show();
	}
	@Override
	public void onPause() {
		super.onPause();
		if (postScalePicDialog != null) {
			postScalePicDialog.dismiss();
		}
	}

	
	
	@Override
	public void onClick(View v) {
		menuWindow.dismiss();
		switch (v.getId()) {
		case R.id.iv_share_friend:
			{
				showPostDialog();
				cn.sharesdk.wechat.moments.WechatMoments.ShareParams wechatMoments = new cn.sharesdk.wechat.moments.WechatMoments.ShareParams();
				wechatMoments.setTitle(" " +
						"鉴宝团");
				wechatMoments.setText(" 宝贝");
				wechatMoments.setUrl("http://share.treasure-app.example:8080/index/treasure/?id="+item.getTreasure_id());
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
				// Cancel and error results come back to this fragment, which dismisses the
				// progress dialog.
				friend.setPlatformActionListener(this); 
				friend.share(wechatMoments); // 执行图文分享
				break;
			}
		case R.id.iv_share_webchat:
			{
				showPostDialog();
				Platform.ShareParams weChat = new Platform.ShareParams();
				weChat.setTitle(" ");
				weChat.setText(" ");
				weChat.setUrl("http://share.treasure-app.example:8080/index/treasure/?id="+item.getTreasure_id());
				weChat.setShareType(4);
				weChat.setImageUrl(item.getImages());
				Platform weixin = ShareSDK.getPlatform(cn.sharesdk.wechat.friends.Wechat.NAME);
				if (!weixin.isClientValid()) {
					new ToastUtils(mActivity, "您没有安装微信客户端软件");
					if (postScalePicDialog != null) {
						postScalePicDialog.dismiss();
					}
					return;
				}
				weixin.setPlatformActionListener(this);   
				weixin.share(weChat); 
				break;
			}
		case R.id.iv_share_weibo:
			{
				showPostDialog();
				cn.sharesdk.sina.weibo.SinaWeibo.ShareParams wspWeibo = new cn.sharesdk.sina.weibo.SinaWeibo.ShareParams();
				wspWeibo.setText("http://share.treasure-app.example:8080/index/treasure/?id="+item.getTreasure_id());

				wspWeibo.setImageUrl(item.getImages());
				Platform weibo = ShareSDK.getPlatform(cn.sharesdk.sina.weibo.SinaWeibo.NAME);
				if (!weibo.isClientValid()) {
					new ToastUtils(mActivity, "您没有安装新浪微博客户端软件");
					if (postScalePicDialog != null) {
						postScalePicDialog.dismiss();
					}
					return;
				}
				weibo.setPlatformActionListener(this); 
				weibo.share(wspWeibo);
				break;
			}
		case R.id.iv_share_qq:
			{
				showPostDialog();
				cn.sharesdk.tencent.qq.QQ.ShareParams wspQQ = new cn.sharesdk.tencent.qq.QQ.ShareParams();
				wspQQ.setTitle(item.getTreasure_description());
				wspQQ.setTitleUrl("http://share.treasure-app.example:8080/index/treasure/?id="+item.getTreasure_id()); // 标题的超链接
				wspQQ.setText("http://share.treasure-app.example:8080/index/treasure/?id="+item.getTreasure_id());
				wspQQ.setImageUrl(item.getImages());
				Platform qq = ShareSDK.getPlatform(cn.sharesdk.tencent.qq.QQ.NAME);
				if (!qq.isClientValid()) {
					new ToastUtils(mActivity, "您没有安装QQ客户端软件");
					if (postScalePicDialog != null) {
						postScalePicDialog.dismiss();
					}
					return;
				}
				qq.setPlatformActionListener(this); 
				qq.share(wspQQ);
				break;
			}
		case R.id.iv_share_zone:
			{
				showPostDialog();
				cn.sharesdk.tencent.qzone.QZone.ShareParams wspZone = new cn.sharesdk.tencent.qzone.QZone.ShareParams();
				wspZone.setShareType(2);
				wspZone.setTitle(item.getTreasure_description());  
				wspZone.setTitleUrl("http://share.treasure-app.example:8080/index/treasure/?id="+item.getTreasure_id()); // 标题的超链接
				wspZone.setText("http://share.treasure-app.example:8080/index/treasure/?id="+item.getTreasure_id());
				wspZone.setImageUrl(item.getImages());
				Platform qzone = ShareSDK.getPlatform(cn.sharesdk.tencent.qzone.QZone.NAME);
				if (!qzone.isClientValid()) {
					new ToastUtils(mActivity, "您没有安装QQ空间客户端软件");
					if (postScalePicDialog != null) {
						postScalePicDialog.dismiss();
					}
					return;
				}
				qzone.setPlatformActionListener(this); 
				qzone.share(wspZone);
				break;
			}
		case R.id.iv_share_save:{
			// The same treasure link is copied as plain text without a label; no dialog is shown
			// for this target.
			ClipboardManager clip=(ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setPrimaryClip(ClipData.newPlainText(null, "http://share.treasure-app.example:8080/index/treasure/?id="+item.getTreasure_id()));
			new ToastUtils(mActivity, "复制成功！");
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onCancel(Platform platform, int arg1) {
		if (postScalePicDialog != null) {
			postScalePicDialog.dismiss();
		}
	}

	@Override
	public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
	}

	@Override
	public void onError(Platform platform, int arg1, Throwable throwable) {
		if (postScalePicDialog != null) {
			postScalePicDialog.dismiss();
		}
	}

	@Override
	public void getNetWorkMsgError(String msg, String param) throws JSONException {
		mUpDownListView.stopPullRefresh();
		if (bIsLoadingMore) {
			mUpDownListView.stopLoadMore();
			bIsLoadingMore = false;
		}
	}

	@Override
	public void click(userIdentify useridentify) {
	}

	@Override
	public void onSucess(UserInfo data) {
    	//转为String进行比较
			if (clickType == 1) {
				long user_id = ItApplication.getcurrnUser().getId();
				String currnUser_id = user_id+"";
				String treasureUser_id =  item.getUser_id();
				String treasure_id= item.getTreasure_id();
				if (treasureUser_id.equals(currnUser_id)) {
					new ToastUtils(mActivity,"不能鉴定自己的宝贝");
				}else {
					checkIsIdentifyByMe(currnUser_id,treasure_id);
				}

			}else if (clickType == 2) {
				inputMessage.show();
			}
		
	}
	@Override
	public void onFail(String errorCode, String errorMsg) {
		new ToastUtils(getActivity(), errorMsg);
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
	
	
}
