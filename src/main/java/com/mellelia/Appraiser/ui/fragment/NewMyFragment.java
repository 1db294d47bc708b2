package com.mellelia.Appraiser.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.bean.CollectionTreasure;
import com.mellelia.Appraiser.bean.MainEvent;
import com.mellelia.Appraiser.bean.MyEvent;
import com.mellelia.Appraiser.bean.UserInfo;
import com.mellelia.Appraiser.bga.dialog.SVProgressHUD;
import com.mellelia.Appraiser.config.Const;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.im.RongImUtils;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.presenter.IsAttesPresenter;
import com.mellelia.Appraiser.presenter.LoginPresenter;
import com.mellelia.Appraiser.presenter.getUserInfoLPresenter;
import com.mellelia.Appraiser.ui.activity.ActivityFootPrint;
import com.mellelia.Appraiser.ui.activity.ActivityHotIdentiy;
import com.mellelia.Appraiser.ui.activity.ActivityMyCollectingPrecious;
import com.mellelia.Appraiser.ui.activity.ActivityMyPrecious;
import com.mellelia.Appraiser.ui.activity.ActivitySucess;
import com.mellelia.Appraiser.ui.activity.ActivityUserDelails;
import com.mellelia.Appraiser.ui.activity.AuthenticateActivity;
import com.mellelia.Appraiser.ui.activity.FavoriteArticlesActivity;
import com.mellelia.Appraiser.ui.activity.LevelActivity;
import com.mellelia.Appraiser.ui.activity.SystemInfoActivity;
import com.mellelia.Appraiser.ui.activity.UserSetActivity;
import com.mellelia.Appraiser.ui.adapter.MyLikeAdapter;
import com.mellelia.Appraiser.ui.base.BaseFragment;
import com.mellelia.Appraiser.ui.dialog.SelectPhotoDialog;
import com.mellelia.Appraiser.utils.BitmapsUtils;
import com.mellelia.Appraiser.utils.ImageUtils;
import com.mellelia.Appraiser.utils.SqlDataUtil;
import com.mellelia.Appraiser.utils.ToastUtils;
import com.mellelia.Appraiser.view.CircleImageView;
import com.mellelia.Appraiser.view.MyProgressBar;
import com.mellelia.Appraiser.view.PullDownElasticImp;
import com.mellelia.Appraiser.view.PullDownScrollView;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewMyFragment extends BaseFragment implements RongImUtils.connetcInterface, PullDownScrollView.RefreshListener, onBasicView<UserInfo> {

    @ViewInject(R.id.refresh_root)
    private PullDownScrollView mPullDownScrollView;
    @ViewInject(R.id.progressBar1)
    MyProgressBar progressBar;
    @ViewInject(R.id.login_user_head)
    private CircleImageView user_logo;
    @ViewInject(R.id.my_tv_name)
    private TextView tv_name;
    @ViewInject(R.id.my_type_msg)
    private TextView my_type_msg;
    @ViewInject(R.id.my_iv_level)
    private ImageView iv_level;
    @ViewInject(R.id.horizontalListView1)
    private RecyclerView listView;
    @ViewInject(R.id.iv_my_wen)
    private ImageView imWenhao;


    private ArrayList<CollectionTreasure> list = new ArrayList<CollectionTreasure>();
    private MyLikeAdapter madapter;
    private View.OnClickListener onlogoListner;
    private getUserInfoLPresenter getPresenter=null;
    private IsAttesPresenter isAttersPresenter=null;
    private boolean isgete = false;
    private boolean isFirst=true;
    private boolean isFresh=false;
    private ImageUtils imageUtils;
    private Activity mActivity;
    private int nlevelUpNeedNumber=0;
    private int nlevel=0;
    private int loginType=-1;
    public static final String AVATAR = "avatar";
    public static final String UPLEVELNEEDCOUNT = "uplevelneedcount";
    public static final String NEWLEVEL = "newLevel";
    private String mResData=null;
    private int mType=-1;
    private int mAgencyType=-1;
    private int isAll=-1;
    @ViewInject(R.id.de_num)
    private TextView mUnreadNumView;
    /**
     * 保存资源名称的数组
     */

    private int[] levels = new int[]{
            R.drawable.level01, R.drawable.level02, R.drawable.level03,
            R.drawable.level04, R.drawable.level05, R.drawable.level06,
            R.drawable.level07
    };


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "----------Fragment onCreateView----------");
        return inflater.inflate(R.layout.myfragment, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        Log.d(TAG, "----------Fragment onAttach----------");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Log.d(TAG, "----------Fragment onCreate----------");
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(null, conversationTypes);
        Log.d(TAG, "----------Fragment onDestroyView----------");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "----------Fragment onDetach----------");
    }

    public void onEventMainThread(MyEvent event) {
        switch(event.type){
            case 0:
                if(ItApplication.getcurrnUser()!=null) {
                    tv_name.setText(ItApplication.getcurrnUser().getNickname());
                    BitmapsUtils.getInstance().display(user_logo, ItApplication.getcurrnUser().getAvatar());
                    if (getPresenter == null) {
                        getPresenter = new getUserInfoLPresenter(newResponListener);
                    } else {
                        getPresenter.getUserInfo();
                    }
                }
                break;
            case 1:
                lazyLoad();
                break;
        }
    }

    @Override
    protected void initViews(View view) {
        ViewUtils.inject(this, view);
        getPresenter=new getUserInfoLPresenter(newResponListener);
        isAttersPresenter=new IsAttesPresenter(isAttesListener);
        mLoginPresenter = new LoginPresenter(this);
        LinearLayoutManager manager= new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(manager);
        if(ItApplication.getCurrentUser().getUser_type()==1 || ItApplication.getcurrnUser().getUser_type()==2){
            imWenhao.setVisibility(View.GONE);
        }else{
            imWenhao.setVisibility(View.VISIBLE);
        }
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(mActivity));

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RongIM.getInstance().setOnReceiveUnreadCountChangedListener(mCountListener, conversationTypes);		//设置未读信息条数
            }
        }, 500);

    }


    private void initData() {
        getPresenter.getUserInfo();
        imageUtils=new ImageUtils(mActivity);
        UserInfo userInfo= ItApplication.getcurrnUser();
        if(userInfo!=null && isFirst){
            isFirst=false;
            tv_name.setText(userInfo.getNickname());
            BitmapsUtils.getInstance().display(user_logo, userInfo.getAvatar());

            if(userInfo.getUser_type()==0){
                my_type_msg.setText(R.string.new_user);
                iv_level.setImageResource(levels[(int)userInfo.getUser_level()]);
            }else if(userInfo.getUser_type()==1){
                if(userInfo.getUser_level()==1){
                    my_type_msg.setText(R.string.geren_identify);
                    iv_level.setImageResource(R.drawable.geren);
                }else{
                    my_type_msg.setText(R.string.qiye_identify);
                    iv_level.setImageResource(R.drawable.jigou);
                }
            }
            madapter=new MyLikeAdapter(mActivity,list,itemListner);
            listView.setAdapter(madapter);

        }

    }

    private static final String TAG="NewMyFragmentTAG";

    @Override
    protected void initDisplay() {
        initData();
        if(!isgete){
            getPresenter.getUserInfo();
            isgete=true;
        }
    }

    @Override
    public void lazyLoad() {
        initDisplay();
    }

    public void setLogoListener(View.OnClickListener onlogoListner) {
        this.onlogoListner = onlogoListner;
    }

    public void isShowLevel(){
        if(ItApplication.getcurrnUser()!=null){
            if(ItApplication.getcurrnUser().getUser_type()==0){
            mActivity.startActivity(new Intent(mActivity, LevelActivity.class));
            mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
          }
        }
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    private Dialog dialog;


    @OnClick({R.id.my_bt_showmenu, R.id.login_user_head,R.id.my_tv_name,
            R.id.my_type_msg,R.id.iv_my_wen, R.id.my_layout_collect, R.id.my_layout_identif, R.id.my_layout_foot,
            R.id.my_tab1, R.id.my_tab2, R.id.my_tab3, R.id.my_tab4, R.id.my_tab5, R.id.my_tab6})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.my_tab1:
                Intent mIntent=new Intent(mActivity, ActivityMyCollectingPrecious.class);
                mIntent.putExtra("my_precious",2);
                startActivity(mIntent);
                mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
            case R.id.my_tab2:
                mActivity.startActivityForResult(new Intent(mActivity, FavoriteArticlesActivity.class), Const.TO_COLLECT_INFO);
                mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
            case R.id.my_tab3:
                if (!(isConnectingToInternet())) {
                    SVProgressHUD.showErrorWithStatus(mActivity,"连接失败,网络不给力");
                }else {
                    loginType=1;
                    final UserInfo userInfo = ItApplication.getCurrentUser();
                    if (userInfo != null) {
                        RongImUtils.setmConnectInterFace(NewMyFragment.this);
                        if (TextUtils.isEmpty(userInfo.getPassword())) {
                            RongImUtils.isconnect = false;
                            RongImUtils.myContext = mActivity;
                            NetConst.IMTOKEN = userInfo.getMessage_token();
                            RongImUtils.getInstance().connect(NetConst.IMTOKEN);
                            RongImUtils.isLogin = true;
                            RongIM.getInstance().startConversationList(mActivity);
                            return;
                        }
                        String pwd = userInfo.getPassword();
                        mLoginPresenter.startLogin(userInfo.getMobile(), pwd);
                    }
                }
                break;
            case R.id.my_tab4:
                mActivity.startActivityForResult(new Intent(mActivity, SystemInfoActivity.class), 16);
                mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
            case R.id.my_tab5:
                UserInfo usrInfo= ItApplication.getCurrentUser();
                isAttersPresenter.isAttes(String.valueOf(usrInfo.getId()));
                loginType=2;
                break;
            case R.id.my_tab6:
                CollectionTreasure entity = new CollectionTreasure();
                Intent hotIdentifyIntent = new Intent(mActivity, ActivityHotIdentiy.class);
                entity.setUser_id(ItApplication.getCurrentUser().getId());
                hotIdentifyIntent.putExtra("entity", entity);
                mActivity.startActivity(hotIdentifyIntent);
                mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;

            case R.id.login_user_head:
                if (selectDialog == null) {
                    selectDialog = new SelectPhotoDialog(mActivity, ImageListner);
                }
                if (!selectDialog.isShowing()) {
                    selectDialog.show();
                }
                break;
            case R.id.my_bt_showmenu:// 更多设置
                mActivity.startActivityForResult(new Intent(mActivity, UserSetActivity.class), 19);
                mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;

            case R.id.my_tv_name:
                isShowLevel();
                break;
            case R.id.my_type_msg:
                isShowLevel();
                break;
            case R.id.iv_my_wen:
                isShowLevel();
                break;
            case R.id.my_layout_collect:// 点击我的收藏.
                Intent mIntent1=new Intent(mActivity, ActivityMyPrecious.class);
                mIntent1.putExtra("my_precious",1);
                startActivity(mIntent1);
                mActivity.overridePendingTransition(R.anim.left_in,R.anim.left_out);
                break;
            case R.id.my_layout_identif:// 点击已鉴宝物.
                Intent mIntent2=new Intent(mActivity, ActivityMyPrecious.class);
                mIntent2.putExtra("my_precious",3);
                startActivity(mIntent2);
                mActivity.overridePendingTransition(R.anim.left_in,R.anim.left_out);
                break;
            case R.id.my_layout_foot:// 我的足迹 .
                startActivity(new Intent(mActivity, ActivityFootPrint.class));
                mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
        }
    }

    private LoginPresenter mLoginPresenter;
    final Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.GROUP,
            Conversation.ConversationType.SYSTEM, Conversation.ConversationType.APP_PUBLIC_SERVICE, Conversation.ConversationType.PUBLIC_SERVICE};



    @Override
    public void onRefresh(PullDownScrollView view) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isFresh=true;
                getPresenter.getUserInfo();
            }
        }, 1000);
    }
    private SelectPhotoDialog selectDialog;


    private View.OnClickListener ImageListner = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    imageUtils.openCameraImage();
                    break;
                case R.id.btn_pick_photo:
                    imageUtils.openLocalImage();
                    break;
                case R.id.btn_cancel:
                    if(selectDialog!= null) {
                        selectDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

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

    @Override
    public void onSucess(UserInfo user) {
        ItApplication.isLogin = true;
        ItApplication.getCurrentUser().setNewType(user.getNewType());
        ItApplication.getCurrentUser().setNewLevel(user.getNewLevel());
        if (loginType==1) {
            RongImUtils.isconnect = false;
            RongImUtils.myContext = mActivity;
            NetConst.IMTOKEN = user.getMessage_token();
            RongImUtils.getInstance().connect(NetConst.IMTOKEN);
            RongImUtils.isLogin = true;
            RongIM.getInstance().startConversationList(mActivity);
        }
        if(loginType==2) {
            if(ItApplication.getcurrnUser()!=null) {
                MobclickAgent.onEvent(mActivity, "jianbao_attest_agency");

                final UserInfo userInfo = ItApplication.getcurrnUser();
                if (userInfo.getNewType().equals("0")) {
                    Intent intent = new Intent(mActivity, AuthenticateActivity.class);
                    intent.putExtra(AVATAR, userInfo.getAvatar());
                    intent.putExtra(UPLEVELNEEDCOUNT, String.valueOf(nlevelUpNeedNumber));
                    intent.putExtra(NEWLEVEL, String.valueOf(nlevel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
                // 1. 您已是个人认证定鉴师.
                if (userInfo.getNewType().equals("1")) {
                    new ToastUtils(mActivity, "你已成为个人认证鉴定师");

                    Intent intent = new Intent(mActivity, ActivitySucess.class);
                    intent.putExtra("ntype", mType);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
                // 2. 您已是机构认证鉴定师.
                if (userInfo.getNewType().equals("2")) {
                    new ToastUtils(mActivity, "你已成为机构鉴定师");
                    Intent intent = new Intent(mActivity, ActivitySucess.class);
                    intent.putExtra("ntype", mType);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
                if (userInfo.getNewType().equals("3")) {
                    Intent intent = new Intent(mActivity, ActivitySucess.class);
                    intent.putExtra("ntype", mType);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            }
        }
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {

    }

    @Override
    public void connectOnSucess() {

    }

    public class NumInfo {
        public String strNum;
        public boolean isHide;
    }

    public RongIM.OnReceiveUnreadCountChangedListener mCountListener = new RongIM.OnReceiveUnreadCountChangedListener() {
        @Override
        public void onMessageIncreased(int count) {
            if(count==0){
                NumInfo numinfo=new NumInfo();

                numinfo.strNum=count+"";
                numinfo.isHide=true;
                EventBus.getDefault().post(new MainEvent(7,numinfo));

                mUnreadNumView.setVisibility(View.GONE);
            }else if (count > 0 && count < 100) {
                mUnreadNumView.setVisibility(View.VISIBLE);
                mUnreadNumView.setText(count+"");
                NumInfo numinfo=new NumInfo();
                numinfo.strNum=count+"";
                numinfo.isHide=false;
                EventBus.getDefault().post(new MainEvent(7,numinfo));
            } else {
                NumInfo numinfo=new NumInfo();
                numinfo.strNum=count+"";
                numinfo.isHide=false;
                EventBus.getDefault().post(new MainEvent(7,numinfo));
                mUnreadNumView.setVisibility(View.VISIBLE);
                mUnreadNumView.setText("99+");
            }
        }
    };

    private onBasicView<String> isAttesListener = new onBasicView<String>() {

        @Override
        public void onSucess(String data) {

            mResData=data;
            Log.e(TAG,data);
            if(mResData.equals("null")){//普通
                // 申请成为职业鉴定师
                mType=4;
            }else{
                String resData[]= mResData.split(",");
                if(resData[0].equals("true")){

                    isAll=1;
                    if(resData[1].equals("p")){
                        if(resData[2].equals("0")){
                            mType=0;
                        }else{// 不可认证
                            mType=1;
                        }
                    }
                    if(resData[3].equals("c")){
                        if(resData[4].equals("0")){
                            mAgencyType=0;
                        }else{// 不可认证
                            mAgencyType=1;
                        }
                    }

                }else{// 个人或机构
                    isAll=0;
                    if(resData[1].equals("p")){
                        if(resData[2].equals("0")){
                            mType=0;
                        }else{// 不可认证
                            mType=1;
                        }
                    }else{
                        if(resData[2].equals("0")){
                            mAgencyType=0;
                        }else{// 不可认证
                            mAgencyType=1;
                        }
                    }

                }
            }
            loginType=2;
            if(loginType==2){
                getPresenter.getUserInfo();
            }

        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            Log.e(TAG,errorMsg);
        }
    };

    // 用户信息请求的回调
    private onBasicView<String> newResponListener = new onBasicView<String>() {

        @Override
        public void onSucess(String data) {
            int nType = -1;
            int exp = 0;

            int nexp = 0;
            String strLevel = "";
            try {
                JSONObject obj = new JSONObject(data);

                ItApplication.getcurrnUser().setTreasure_number(obj.getInt("treasure_number"));
                ItApplication.getcurrnUser().setTreasure_record_number(obj.getInt("treasure_record_number"));
                ItApplication.getcurrnUser().setFoot_number(obj.getInt("foot_number"));
                ItApplication.getcurrnUser().setUser_type(obj.getInt("user_type"));
                ItApplication.getcurrnUser().setUser_level(obj.getInt("user_level"));
                nType = obj.getInt("newType");
                int level =  obj.getInt("newLevel");
                String nextExp = obj.getString("newNextExp");
                String getexp = obj.getString("newExp");
                ItApplication.getcurrnUser().setNewType(String.valueOf(nType));
                ItApplication.getcurrnUser().setNewLevel(String.valueOf(level));
                ItApplication.getcurrnUser().setNewExp(getexp);
                ItApplication.getcurrnUser().setNewNextExp(nextExp);
                nlevel=level;
                strLevel = obj.getString("newLevelTitle");
                exp = obj.getInt("newExp");
                nexp = obj.getInt("newNextExp");

                nlevelUpNeedNumber=nexp;

                SqlDataUtil.getInstance().saveUserInfo(ItApplication.getcurrnUser());


                JSONArray arrays = obj.getJSONArray("likes");
                list.clear();
                for (int i = 0; i < arrays.length(); i++) {
                    CollectionTreasure entity = new CollectionTreasure();
                    JSONObject json = arrays.getJSONObject(i);

                    entity.treasure_id = json.getLong("treasure_id");
                    entity.image = json.getString("image");
                    list.add(entity);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (dialog != null) {
                    dialog.dismiss();
                }
                isgete = false;
                madapter = new MyLikeAdapter(mActivity, list, itemListner);
                listView.setAdapter(madapter);

                final UserInfo userInfo = ItApplication.getCurrentUser();
                if (nType == 0) {
                    my_type_msg.setText(strLevel);
                    if(nlevel==0){
                        iv_level.setVisibility(View.GONE);
                    }else{
                        iv_level.setVisibility(View.VISIBLE);
                        iv_level.setImageResource(levels[nlevel-1]);
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    imWenhao.setVisibility(View.VISIBLE);
                    progressBar.setMax(nexp);
                    if (exp > nexp) {
                        progressBar.setProgress(nexp);
                    } else {
                        progressBar.setProgress(exp);
                    }


                }
                // 1.个人鉴定师
                else if (nType == 1) {
                    my_type_msg.setText(strLevel);
                    iv_level.setVisibility(View.VISIBLE);
                    iv_level.setImageResource(R.drawable.geren);
                    progressBar.setVisibility(View.GONE);
                    imWenhao.setVisibility(View.GONE);
                }
                // 2.机构鉴定师
                else if (nType == 2) {
                    my_type_msg.setText(strLevel);
                    iv_level.setVisibility(View.VISIBLE);
                    iv_level.setImageResource(R.drawable.jigou);
                    progressBar.setVisibility(View.GONE);
                    imWenhao.setVisibility(View.GONE);
                }
                else if (nType != -1) {
                    iv_level.setVisibility(View.VISIBLE);
                    iv_level.setImageResource(R.drawable.zhuanjiada);
                    my_type_msg.setText(strLevel);
                    progressBar.setVisibility(View.GONE);
                    imWenhao.setVisibility(View.GONE);
                }

                if(loginType==2 && nType != -1){

                    if(mType==4&&nType==0){
                        Intent intent = new Intent(mActivity, AuthenticateActivity.class);
                        intent.putExtra(AVATAR, userInfo.getAvatar());
                        intent.putExtra(UPLEVELNEEDCOUNT, String.valueOf(nlevelUpNeedNumber));
                        intent.putExtra(NEWLEVEL, String.valueOf(nlevel));
                        intent.putExtra("ntype", mType);
                        intent.putExtra("nagencytype", mAgencyType);
                        intent.putExtra("nIsAll", isAll);
                        intent.putExtra("new_type",nType);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mActivity.startActivity(intent);
                        mType=-1;
                        mAgencyType=-1;
                        mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        loginType=-1;
                    }else{
                        Intent intent = new Intent(mActivity, ActivitySucess.class);
                        intent.putExtra("ntype",mType);
                        intent.putExtra("nagencytype",mAgencyType);
                        intent.putExtra("nIsAll", isAll);
                        intent.putExtra("new_type",nType);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        mType=-1;
                        mAgencyType=-1;
                        loginType=-1;
                    }
                }
            }
            if (isFresh) {
                mPullDownScrollView.finishRefresh("");
                isFresh=false;
            }

        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            isgete = false;

            if (errorCode.equals(String.valueOf(110003))) {
                EventBus.getDefault().post(new MainEvent(0, null));
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            if (isFresh) {
                mPullDownScrollView.finishRefresh("");
                isFresh=false;
            }
        }

    };
    private View.OnClickListener itemListner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CollectionTreasure entity = (CollectionTreasure) v.getTag();
            Intent mIntent = new Intent(mActivity, ActivityUserDelails.class);
            mIntent.putExtra("entity", entity);
            mActivity.startActivity(mIntent);
            mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);

        }

    };

}
