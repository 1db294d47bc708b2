/*
 * Shows the title and content of one system notice passed in through the launching Intent, with a
 * back button that closes the screen. The entity is read once in onCreate, and the text views are
 * filled straight from it. The network helper is built with the notice route, and the two callback
 * methods are there to meet its callback interface.
 */
package com.mellelia.Appraiser.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bean.SystemInfoEntity;
import com.mellelia.Appraiser.http.AskNetWork;

import org.json.JSONException;

public class ActivitySysInfoDetail extends Activity implements AskNetWork.AskNetWorkCallBack{

    @ViewInject(R.id.im_category)
    ImageView btBack;
    @ViewInject(R.id.home_title)
    TextView  tvTile;
    @ViewInject(R.id.tvContent)
    TextView  tvContent;
    private AskNetWork sysInfoServer;
    public  SystemInfoEntity sysInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysinfo_layout);
        // Injection must follow setContentView so the annotated fields can be bound to views in
        // the layout that is now inflated.
        ViewUtils.inject(this);

        sysInfoServer = new AskNetWork( this);
        sysInfoServer.setParam("Users/systemNoticeAction");
        // The caller must put a SystemInfoEntity under "entity"; if it is absent this is null and
        // the next line throws.
        sysInfo = (SystemInfoEntity)this.getIntent().getSerializableExtra("entity");
        tvTile.setText(sysInfo.getTitle());
        tvContent.setText(sysInfo.getContent());

        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called after finish so this screen slides out with the right-hand animations
                // rather than the default transition.
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void getNetWorkMsg(String msg, String param) throws JSONException {

    }

    @Override
    public void getNetWorkMsgError(String msg, String param) throws JSONException {

    }

}
