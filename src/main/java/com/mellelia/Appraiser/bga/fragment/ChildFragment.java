/*
 * Shows one channel's articles as a pull-to-refresh list of image-and-title rows, paged from the
 * server. onCreateView resets paging state and fires the first GET through AskNetWork. Results
 * come back to getNetWorkMsg, which stores the next page number, appends items to mList and builds
 * the list view on the first non-empty response. Pull-down goes back to page 1 and flags a refresh
 * so the next response replaces mList, while pull-up reuses the stored next page to append.
 * Tapping a row's image opens InformationDetailsActivity with that row's ContentInfo.
 */
package com.mellelia.Appraiser.bga.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bean.ContentInfo;
import com.mellelia.Appraiser.bga.dialog.SVProgressHUD;
import com.mellelia.Appraiser.bga.ui.component.ErrorHintView;
import com.mellelia.Appraiser.bga.util.LocalDisplay;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.http.AskNetWork;
import com.mellelia.Appraiser.http.ResponseGood;
import com.mellelia.Appraiser.ui.activity.InformationDetailsActivity;
import com.mellelia.Appraiser.utils.BitmapsUtils;
import com.mellelia.Appraiser.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

@SuppressLint("ValidFragment")
public class ChildFragment extends SuperFragment implements AskNetWork.AskNetWorkCallBack
{

    public static final int             VIEW_LIST = 1;
    public static final int             VIEW_WIFIFAILUER = 2;
    public static final int             VIEW_LOADFAILURE = 3;
    public static final int             VIEW_LOADING      = 4;




    private ArticleListAdapter      articleListAdapter;
    private PullToRefreshListView   articleListView;
    private ErrorHintView           mErrorHintView;
    private LinearLayout            footerView;
    private RelativeLayout          viewContainer;
    private AskNetWork              askNetWork;



    

    /**
     * isRefresh marks a pending pull-down so getNetWorkMsg clears mList before appending, and
     * isLoadMore and bIsLoadingMore are only reset there.
     */
    private boolean                 isRefresh;
    private boolean                 isLoadMore;
    private boolean                 bIsLoadingMore;
    /**
     * Backs the adapter and is written only by getNetWorkMsg and the clears in onCreateView and on
     * refresh.
     */
    private ArrayList<ContentInfo>  mList=new ArrayList<ContentInfo>();



    /**
     * 频道类型
     */
    private int chooseType=-1;
    /**
     * 当前页
     */
    private int requiredPage=1;


    /**
     * The system needs this to recreate the fragment, and chooseType then comes back from the
     * arguments bundle in onCreateView.
     */
    public ChildFragment() {

    }


    @SuppressLint("ValidFragment")
    public ChildFragment(int chooseType) {
        // The type also goes into the arguments, because a fragment recreated through the no-arg
        // constructor keeps only its arguments, not this field.
        this.chooseType=chooseType;
        Bundle args = new Bundle();
        args.putInt("chooseType", chooseType);
        setArguments(args);
    }







    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate( R.layout.fm_life_news_list, container, false );
        viewContainer = (RelativeLayout) view.findViewById( R.id.container );
        // Every new view restarts at page 1 with an empty list and no list view, so the first
        // response rebuilds the UI from scratch.
        requiredPage=1;
        // Without arguments the field value is kept, and with arguments a missing key reads as 0.
        chooseType = getArguments() == null ? chooseType : getArguments().getInt("chooseType");
        mList.clear();
        articleListView = null;
        
        
        isRefresh = false;
        isLoadMore = false;
        bIsLoadingMore = false;
        // This fragment is the callback, so responses for this path arrive in getNetWorkMsg or
        // getNetWorkMsgError.
        askNetWork = new AskNetWork("home/contentsAction",this);
        LocalDisplay.init(mContext);
        loadArtivcleInfo();

        return view;
    }

    /**
     * Sends session id, channel type and current page as a GET, so callers set requiredPage and
     * the refresh flags before calling.
     */
    private void loadArtivcleInfo(){
        Map<String,Object> map=new HashMap<>();
        map.put("sid", NetConst.SESSIONID);
        map.put("type",chooseType);
        map.put("page", requiredPage);
        askNetWork.ask(HttpRequest.HttpMethod.GET,map);
    }




    /*
     * 显示加载的UI
     */
    private void showLoading( int viewState ) {

    	
        // Both views are hidden first so each state only shows what it needs, and both must
        // already exist, which only initListView ensures.
        mErrorHintView.setVisibility( View.GONE );
        articleListView.setVisibility( View.GONE );

        switch (viewState) {
            case VIEW_LIST:
                mErrorHintView.hideLoading();
                articleListView.setVisibility(View.VISIBLE);
                break;
            case VIEW_WIFIFAILUER: // 网络异常
            	mErrorHintView.hideLoading();
                // The retry action shows the loading state again and repeats the request with the
                // current page.
                mErrorHintView.netError( new ErrorHintView.OperateListener() {
                    @Override
                    public void operate() {
                        showLoading( VIEW_LOADING );
                        loadArtivcleInfo();
                    }
                } );
                break;
            case VIEW_LOADFAILURE: //请求失败
                mErrorHintView.hideLoading();
                mErrorHintView.loadFailure( new ErrorHintView.OperateListener() {
                    @Override
                    public void operate() {
                        showLoading( VIEW_LOADING );
                        loadArtivcleInfo();
                    }
                } );
                break;
            case VIEW_LOADING: // 数据加载中
                mErrorHintView.loadingData();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces everything in the container with the no-order layout, and does nothing before the
     * view exists.
     */
    private void initNetErro(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_load_noorder, null);
        if (viewContainer!=null){
            viewContainer.removeAllViews();
            viewContainer.addView(view);
        }

    }


    /**
     * Builds a fresh list layout and swaps it into the container, dropping any previous one, and
     * does nothing while mContext is null.
     */
    private void initListView() {
        if (mContext != null) {
            if (footerView != null) {
                articleListView.getRefreshableView().removeFooterView(footerView);
                footerView = null;
            }

            if (articleListView != null) {
                // Stops the old list's spinner before it is replaced.
                articleListView.onRefreshComplete();
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.fm_header_with_list_view, null);

            articleListView = (PullToRefreshListView) view.findViewById(R.id.news_list);
            // Fires whenever the last row scrolls into view, whether or not another page exists.
            articleListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                @Override
                public void onLastItemVisible() {
                    Toast.makeText(mActivity,"没有更多数据了",Toast.LENGTH_SHORT).show();
                }
            });
           
            mErrorHintView = (ErrorHintView) view.findViewById(R.id.hintView);
            articleListAdapter = new ArticleListAdapter();
            // Row image clicks reach lisntener, which reads the ContentInfo the adapter put in the
            // view's tag.
            articleListAdapter.setOnclick(lisntener);
            
            articleListView.setAdapter(articleListAdapter);

            if (viewContainer != null) {
                viewContainer.removeAllViews();
                viewContainer.addView(view);
            }
            // BOTH enables pull-down to refresh and pull-up for the next page.
            articleListView.setMode(PullToRefreshBase.Mode.BOTH);
            articleListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    String label = DateUtils.formatDateTime(mActivity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    // Goes back to page 1, and isRefresh makes the response replace the list
                    // instead of extending it.
                    requiredPage=1;
                    isRefresh = true;
                    loadArtivcleInfo();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    String label = DateUtils.formatDateTime(mActivity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    // requiredPage is not touched here because it already holds the nextPage from
                    // the last successful response.
                    isLoadMore = true;
                    loadArtivcleInfo();
                }
            });
        }
    }


    @Override
    public void getNetWorkMsg(String msg, String param) throws JSONException {
        // Flags and the spinner are reset before parsing, so they settle even when the response
        // code is rejected below.
        if (isRefresh) {
            mList.clear();
            isRefresh = false;
        }
        if (isLoadMore) {
            isLoadMore = false;
        }

        if (bIsLoadingMore) {
            bIsLoadingMore = false;
        }
        if (articleListView != null) {
            articleListView.onRefreshComplete();
        }


        Gson gson=new Gson();
        ResponseGood rg = gson.fromJson(msg,ResponseGood.class);
        // Only code 100000 is accepted, and any other code returns without touching the adapter or
        // the page number.
        if (rg.getCode()==100000){
            // The server supplies the next page: if it returns 2, the next pull-up asks for page
            // 2.
            requiredPage=rg.getData().getNextPage();
        }else {

            return;
        }

        List<ContentInfo> res = rg.getData().getList();
        // An empty first page leaves the fragment without a list view, while once the list exists,
        // empty pages still reach the notify below.
        if (res.size()==0 && articleListView == null)return;
        for (int i = 0; i < res.size(); i++) {
            // Each item is copied, keeping only title, image and id.
            ContentInfo article=new ContentInfo();
            article.setTitle(res.get(i).getTitle());
            article.setImage(res.get(i).getImage());
            article.setId(res.get(i).getId());
            mList.add(article);
        }

        // The list view is created lazily on the first response with content.
        if (articleListView == null) {
            initListView();
        }
        articleListAdapter.notifyDataSetChanged();

    }

    @Override
    public void getNetWorkMsgError(String msg, String param) throws JSONException {
        // A network failure keeps requiredPage and mList, so pulling again retries the same page.
        SVProgressHUD.showErrorWithStatus(mContext,"网络错误");
        if (articleListView != null) {
            articleListView.onRefreshComplete();
        }
    }

    @Override
    public void retry() {

    }

    @Override
    public void netError() {

    }


    /**
     * Adapter over mList, whose click listener must be set before rows are shown because image
     * clicks call it directly.
     */
    class ArticleListAdapter extends BaseAdapter{
        private View.OnClickListener onclick;

        public View.OnClickListener getOnclick() {
            return onclick;
        }

        public void setOnclick(View.OnClickListener onclick) {
            this.onclick = onclick;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the position, not the ContentInfo's id.
            return position;
        }

        @Override
        public View getView( final int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            // Rows are recycled: a new row inflates the layout and caches its views in a
            // ViewHolder tag, and a reused row reads that tag back.
            if (convertView==null){
                holder = new ViewHolder();
                convertView= View.inflate(mContext, R.layout.item_game_lv,null);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.text = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            ContentInfo item=mList.get(position);  
            // A new listener is attached on every bind so it captures the current position, not
            // the one the recycled row had.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // The item travels in the clicked view's tag, which lisntener casts back to
                     // ContentInfo.
                     v.setTag(mList.get(position));
                    onclick.onClick(v);
                }
            });
          
            if (!TextUtils.isEmpty(item.getImage())){

                int screenwidth= DensityUtil.getScreenWidth(mContext);
                // The requested height is three quarters of screen width, so 1080 px wide gives
                // 810 px, passed with the width to BitmapsUtils.makeQiNiuRrl.
                int imageheight= (int) (screenwidth * 3.0/4);
                String url = BitmapsUtils.makeQiNiuRrl(
                        mList.get(position).getImage(), DensityUtil.getScreenWidth(mContext), imageheight);
                Picasso.with(mContext).load(url)
                        .placeholder(R.color.ECECEC)
                        .error(R.color.ECECEC)
                        .into(holder.img);
            }else{
                // Cancelling any pending load stops an image from an earlier binding from landing
                // on this recycled row.
                Picasso.with(mContext).cancelRequest(holder.img);
                holder.img.setImageResource(R.color.ECECEC);
            }
            if (!TextUtils.isEmpty(item.getTitle())){
                holder.text.setText(item.getTitle());
            }else{
                // Cleared explicitly so a recycled row never keeps the previous item's title.
                holder.text.setText("");
            }
            return convertView;
        }
    };

    static class ViewHolder{
        ImageView img;
        TextView text;
    }


  

    /**
     * Opens InformationDetailsActivity with the whole ContentInfo under article_id, then plays the
     * left slide transition.
     */
    private View.OnClickListener lisntener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ContentInfo contentInfo= (ContentInfo) v.getTag();
            Intent intent=new Intent(mActivity,InformationDetailsActivity.class);
            intent.putExtra("article_id",contentInfo);
            startActivity(intent);
            mActivity.overridePendingTransition(R.anim.left_in,R.anim.left_out);
        }
    };


}
