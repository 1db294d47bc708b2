/*
 * Shows the current user's appraiser status (avatar, level badge, items appraised and how many
 * more are needed to level up) and opens the personal or agency attestation screens. onCreate
 * reads the avatar URL, threshold and level from the Intent, then initView fills the views from
 * the cached current user. Each attestation screen is started for a result; a successful return
 * shows a toast, passes RESULT_OK back to the caller and closes this screen. askNet can fetch a
 * fresh appraised count, and getNetWorkMsg redraws the same texts from that count.
 */
package com.mellelia.Appraiser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.bean.UserInfo;
import com.mellelia.Appraiser.config.Const;
import com.mellelia.Appraiser.http.AskNetWork;
import com.mellelia.Appraiser.http.ResponseTreaseCount;
import com.mellelia.Appraiser.ui.base.BaseActivity;
import com.mellelia.Appraiser.utils.BitmapsUtils;
import com.mellelia.Appraiser.utils.ToastUtils;
import com.mellelia.Appraiser.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AuthenticateActivity extends BaseActivity implements AskNetWork.AskNetWorkCallBack {
    @ViewInject(R.id.home_title)
    private TextView title;


    public String headImgUrl;

    @ViewInject(R.id.login_user_head)
    private CircleImageView vhead;

    @ViewInject(R.id.my_iv_level)
    private ImageView iv_level;

    @ViewInject(R.id.tv_identify)
    private TextView tvIdentifyCount;

    @ViewInject(R.id.yv_identify_2)
    private TextView tvUpLevelNeedcount;

    private String upLevelNeedCount;
    private String strLevel;
    private int nType;

    private AskNetWork askNewWork;
    public int type = 1;

    /**
     * Level badges in order, so level text "1" to "7" maps to index 0 to 6. For example "3"
     * selects levels[2], the third badge.
     */
    private int[] levels = new int[]{R.drawable.level01, R.drawable.level02, R.drawable.level03, R.drawable.level04, R.drawable.level05,
            R.drawable.level06, R.drawable.level07};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate);
        ViewUtils.inject(this);
        Intent intent = getIntent();
        headImgUrl = intent.getStringExtra("avatar");
        upLevelNeedCount = intent.getStringExtra("uplevelneedcount");
        strLevel = intent.getStringExtra("newLevel");
        nType = intent.getIntExtra("ntype", 0);

        initView();
    }

    private void initView() {
        title.setText(R.string.authenticate_title);
        BitmapsUtils.getInstance().display(vhead, headImgUrl);


        // Counts come from the cached user rather than from the Intent. getNewNextExp is parsed as
        // an integer, so a non-numeric value throws NumberFormatException.
        UserInfo userInfo = ItApplication.getCurrentUser();
        //已鉴定的义宝
        String count = String.valueOf(userInfo.getNewExp());
        int hadCount = Integer.parseInt(count);
        String str = "已鉴定" + count + "件宝贝";
        //离下次升级还需要的
        int tmpCount = Integer.parseInt(userInfo.getNewNextExp());
        // Remaining items equal the next-level threshold minus the items appraised. For example, a
        // threshold of 20 with 12 appraised gives 8.
        int nNeedCount = tmpCount - hadCount;

        //离下次升级还需要的
        String strNeed = "离下次升级还需要" + nNeedCount + "件宝贝";

        // A negative remainder means the user is past the last threshold, so the top-level message
        // replaces the count. A remainder of exactly 0 still shows "needs 0".
        if (nNeedCount < 0) {
            strNeed = "恭喜,您已成为顶级鉴定师";
        }

        //设置等级
        if (strLevel.equals("0")) {
            iv_level.setVisibility(View.GONE);
        } else


        {
            iv_level.setImageResource(levels[Integer.valueOf(strLevel).intValue() - 1]);
        }
        tvIdentifyCount.setText(str);
        //达到下一级鉴定师需要的宝贝数量
        tvUpLevelNeedcount.setText(strNeed);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @OnClick({R.id.btn_back, R.id.attest_personal_layout, R.id.attest_agency_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The launching Intent is passed back as the result data, so the caller gets its
                // own extras back.
                setResult(RESULT_CANCELED, getIntent());
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            case R.id.attest_personal_layout:
                MobclickAgent.onEvent(AuthenticateActivity.this, "jianbao_attest_persional");
                Intent intent = new Intent(AuthenticateActivity.this, AttestPersionalActivity.class);
                // Request code 8 is the one onActivityResult checks for the personal attestation
                // result.
                startActivityForResult(intent, 8);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;

            case R.id.attest_agency_layout:
                MobclickAgent.onEvent(AuthenticateActivity.this, "jianbao_attest_agency");
                Intent attagentIntent = new Intent(AuthenticateActivity.this, AttestAgencyActivity.class);
                startActivityForResult(attagentIntent, Const.TO_ATTEST_AGENCY);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either attestation returning RESULT_OK tells the user the request is pending review,
        // reports RESULT_OK upward and closes this screen. A cancelled child leaves this screen
        // open.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            new ToastUtils(AuthenticateActivity.this, "申请已经提交，请等待审核...");
            setResult(RESULT_OK, getIntent());
            finish();


        }

        if (requestCode == Const.TO_ATTEST_AGENCY && resultCode == RESULT_OK) {
            new ToastUtils(AuthenticateActivity.this, "申请已经提交，请等待审核...");
            setResult(RESULT_OK, getIntent());
            finish();

        }
    }

    public void askNet() {
        // A request is sent only while type is 1, which is its initial value. It posts the current
        // user's id to the appraisal-count route, and the reply arrives in getNetWorkMsg.
        if (type == 1) {

            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("user_id", ItApplication.getcurrnUser().getId());
            askNewWork = new AskNetWork(paramMap, "Users/appraisalTreasureCount", this);
            askNewWork.ask(paramMap);
        }

    }

    @Override
    public void getNetWorkMsg(String msg, String param) throws JSONException {
        ResponseTreaseCount rt = new Gson().fromJson(msg, ResponseTreaseCount.class);
        // Only response code 100000 updates the views; any other code leaves the texts from
        // initView unchanged.
        if (rt.getCode() == 100000) {

            //已鉴定的义宝
            String count = String.valueOf(rt.getData().getCount());
            int hadCount = Integer.parseInt(count);
            String str = "已鉴定" + count + "件宝贝";
            //离下次升级还需要的
            int tmpCount = Integer.parseInt(upLevelNeedCount);
            int nNeedCount = tmpCount - hadCount;

            //离下次升级还需要的
            String strNeed = "离下次升级还需要" + nNeedCount + "件宝贝";

            //设置等级
            if (strLevel.equals("0")) {
                iv_level.setVisibility(View.GONE);
            } else {
                iv_level.setImageResource(levels[Integer.valueOf(strLevel).intValue() - 1]);
            }
            tvIdentifyCount.setText(str);
            //达到下一级鉴定师需要的宝贝数量
            tvUpLevelNeedcount.setText(strNeed);
        }
    }

    @Override
    public void getNetWorkMsgError(String msg, String param) throws JSONException {
        if (param.equals("Users/appraisalTreasureCount")) {

        }
    }
}
