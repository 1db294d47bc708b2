/*
 * Shows a grid of share icons and sends content to a social platform through ShareSDK when one is
 * tapped. Each tap builds a share-parameter object for one platform, looks up that platform from
 * ShareSDK, and shares only if the platform's client is valid. Before sharing, the activity
 * registers itself as the platform's action listener, so the callbacks below receive the outcome
 * of each share it starts.
 */
package com.mellelia.Appraiser.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mellelia.Appraiser.R;

import java.util.HashMap;

public class ShareActivity extends Activity implements View.OnClickListener, PlatformActionListener
{
    /**
     * View fields are null until onCreate assigns them, and they are kept only to attach this
     * activity as the click listener.
     */
    ImageView ivShareFriend;
    ImageView ivShareWebChat;
    ImageView ivShareWeibo;
    ImageView ivShareQQ;
    ImageView ivShareZone;
    ImageView ivShareSave;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        ivShareFriend = (ImageView) findViewById(R.id.iv_share_friend);
        ivShareWebChat = (ImageView) findViewById(R.id.iv_share_webchat);
        ivShareWeibo = (ImageView) findViewById(R.id.iv_share_weibo);
        ivShareQQ = (ImageView) findViewById(R.id.iv_share_qq);
        ivShareZone = (ImageView) findViewById(R.id.iv_share_zone);
        ivShareSave = (ImageView) findViewById(R.id.iv_share_save);

        // All icons route to the single onClick below, which tells them apart by view id, so
        // adding an icon means adding both a listener here and a matching case there.
        ivShareFriend.setOnClickListener(this);
        ivShareWebChat.setOnClickListener(this);
        ivShareWeibo.setOnClickListener(this);
        ivShareQQ.setOnClickListener(this);
        ivShareZone.setOnClickListener(this);
        ivShareSave.setOnClickListener(this);
    }

    /**
     * Called by ShareSDK for a cancelled share, because onClick sets this activity as the
     * platform's listener before each share call.
     */
    @Override
    public void onCancel(Platform arg0, int arg1)
    {

    }

    /**
     * Called by ShareSDK when a share started in onClick finishes, with the platform and a result
     * map.
     */
    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2)
    {

    }

    /**
     * Called by ShareSDK with the throwable when a share started in onClick fails.
     */
    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2)
    {

    }

    @Override
    public void onClick(View v)
    {
        // A click whose id matches no case leaves the switch without sharing anything.
        switch (v.getId())
        {
            case R.id.iv_share_friend:
                // Moments uses its own ShareParams subclass, while the WeChat case uses the
                // generic Platform.ShareParams with the same share type code.
                WechatMoments.ShareParams wxspm = new WechatMoments.ShareParams();
                wxspm.setUrl("");
                wxspm.setShareType(4);
                wxspm.setImagePath("");
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                // When the client is not valid, the tap ends silently: no listener is set and no
                // callback fires.
                if (wechatMoments.isClientValid())
                {
                    // The listener is set before share so that this share's result reaches this
                    // activity.
                    wechatMoments.setPlatformActionListener(this);
                    wechatMoments.share(wxspm);
                }

                break;
            case R.id.iv_share_webchat:
                Platform.ShareParams wechatsp = new Platform.ShareParams();
                wechatsp.setTitle("");
                wechatsp.setUrl("");
                wechatsp.setShareType(4);
                wechatsp.setImagePath("");
                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                if (weixin.isClientValid())
                {
                    weixin.setPlatformActionListener(this);
                    weixin.share(wechatsp);
                }
                break;
            case R.id.iv_share_weibo:
                // Weibo and QQ set only an image path, with no title, URL or share type.
                SinaWeibo.ShareParams wspWeibo = new SinaWeibo.ShareParams();
                wspWeibo.setImagePath("");
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (weibo.isClientValid())
                {
                    weibo.setPlatformActionListener(this);
                    weibo.share(wspWeibo);
                }
                break;
            case R.id.iv_share_qq:
                QQ.ShareParams wspQQ = new QQ.ShareParams();
                wspQQ.setImagePath("");
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (qq.isClientValid())
                {
                    qq.setPlatformActionListener(this);
                    qq.share(wspQQ);
                }
                break;
            case R.id.iv_share_zone:
                Platform.ShareParams wspZone = new Platform.ShareParams();
                // Of all the cases, only QZone sets a non-empty literal title.
                wspZone.setTitle("6666图闻");
                wspZone.setUrl("");
                wspZone.setImagePath("");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                if (qzone.isClientValid())
                {
                    qzone.setPlatformActionListener(this);
                    qzone.share(wspZone);
                }
                break;
        }
    }
}
