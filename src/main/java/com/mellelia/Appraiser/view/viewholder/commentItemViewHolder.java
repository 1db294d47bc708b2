/*
 * Binds one comment to a list row, showing the author's avatar, name and time, a badge chosen from
 * the author's type and level, and the message text. When the comment answers another user, the
 * message is prefixed with a colored reply tag. setItem stores the entity in currnt, and both the
 * reply button's listener and the avatar's listener read it when clicked, so those clicks act on
 * the comment bound most recently.
 */
package com.mellelia.Appraiser.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bean.CollectionTreasure;
import com.mellelia.Appraiser.bean.CommentEntity;
import com.mellelia.Appraiser.ui.activity.ActivityHotIdentiy;
import com.mellelia.Appraiser.utils.BitmapsUtils;
import com.mellelia.Appraiser.view.CircleImageView;

public class commentItemViewHolder extends RecyclerView.ViewHolder {
	
	 @ViewInject(R.id.tv_name)
	 private TextView name;
	 
	 @ViewInject(R.id.tv_time)
	 private TextView time;
	 
	 @ViewInject(R.id.tv_msg)
	 private TextView msg;
	 
	 @ViewInject(R.id.iv_head)
	 private CircleImageView logo;
	 
	 @ViewInject(R.id.button1)
	 private Button btReply;
	 
	 @ViewInject(R.id.iv_level)
	 private ImageView ivLevel;
	
	public Context mContext;
	/**
	 * Holds the last entity passed to setItem; it is null until then, so a reply click before
	 * binding tags the view with null.
	 */
	public CommentEntity currnt;

	 /**
	  * Badge drawables for numeric levels: level n uses index n - 1, so only levels 1 to 7 have an
	  * entry.
	  */
	 private int[] levels = {
             R.drawable.level01,
             R.drawable.level02,
             R.drawable.level03,
             R.drawable.level04,
             R.drawable.level05,
             R.drawable.level06,
             R.drawable.level07
     };
	
	public commentItemViewHolder(View itemView,final View.OnClickListener listener) {
		super(itemView);
		mContext=itemView.getContext();
		ViewUtils.inject(this, itemView);
		btReply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// The clicked view carries the comment as its tag, so one shared listener can
					// tell which row's reply button was pressed.
					v.setTag(currnt);
					listener.onClick(v);
				}
			}
		});
    }
	
	public void setItem(CommentEntity entity){
		currnt=entity;
		BitmapsUtils.getInstance().display(logo,currnt.authImage);

        /**
         * 跳转知友
         */
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's page, passing the image, name and user id with an empty
                // company; the cast below requires the row's context to be an Activity.
                Intent mIntent = new Intent(mContext,ActivityHotIdentiy.class);
                CollectionTreasure entity = new CollectionTreasure();
                entity.setAuthImage(currnt.authImage);
                entity.setAuthName(currnt.authName);
                entity.setCompany("");
                entity.setUser_id(currnt.user_id);
                mIntent.putExtra("entity", entity);
                mContext.startActivity(mIntent);
                ((Activity)mContext).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });

		
		entity.getAuthLevel();
		String newType = entity.getNewType();
		// Type 0 shows a numeric level badge, e.g. newLevel "3" gives levels[2]; types 1 to 3 show
		// fixed badges, and anything else hides the badge. newType must be non-null.
		if (newType.equals("0")) {
			if (entity.getNewLevel() != null) {
				int level = Integer.valueOf(entity.getNewLevel());
				if (level > 0) {
					ivLevel.setVisibility(View.VISIBLE);
					ivLevel.setImageResource(levels[level - 1]);
				} else {
					ivLevel.setVisibility(View.GONE);
				}
			} else {
				ivLevel.setVisibility(View.GONE);
			}
		} else if (newType.equals("1")) {
			ivLevel.setVisibility(View.VISIBLE);
			ivLevel.setImageResource(R.drawable.gerenxiao);
		} else if (newType.equals("2")) {
			ivLevel.setVisibility(View.VISIBLE);
			ivLevel.setImageResource(R.drawable.jigouxiao);
		} else if (newType.equals("3")) {
			ivLevel.setVisibility(View.VISIBLE);
			ivLevel.setImageResource(R.drawable.zhuanjia);
		} else {
			ivLevel.setVisibility(View.GONE);
		}

		name.setText(currnt.authName);
		time.setText(currnt.insert_time);
		// A nonzero to_user_id marks a reply, shown as the formatted tag with the target user's
		// name, then two spaces, then the content.
		if(currnt.to_user_id!=0){
			StringBuffer builder=new StringBuffer(String.format(mContext.getResources().getString(R.string.comment_list_tag), currnt.to_user_name));
			// The length is taken before appending so the color span covers only the tag: a
			// 6-character tag colors 0 to 6 and leaves the spaces and content plain.
			int tagLength=builder.length();
			
			builder.append("  "+currnt.content);
			int color=mContext.getResources().getColor(R.color.dialog_title_color);
			SpannableString spanned=new SpannableString(builder);
			spanned.setSpan(new ForegroundColorSpan(color), 0, tagLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			msg.setText(spanned);
		}else{
			msg.setText(currnt.content);
		}
	}
	
}
