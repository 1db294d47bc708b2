/*
 * Vertical list of text lines for a home row. It is rebuilt from scratch on every setRecord or
 * setCommit call. Each record or comment becomes one TextView added by addLine, and clear drops
 * all lines first, so recycled rows never keep old lines.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bean.CommentEntity;

import java.util.List;

/**
 * 首页列表行里的鉴定意见 (setRecord) 或评论 (setCommit), 一条一行
 */
public class NewHomeCommitView extends LinearLayout {

	public NewHomeCommitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setRecord(List<CommentEntity> records) {
		clear();
		for (CommentEntity record : records) {
			// Each record is shown as "authName：content"; a null list is not handled here.
			addLine(record.authName + "：" + record.content);
		}
	}

	/**
	 * userName 是宝贝主人的名字, 主人的评论标为 (宝主); null 的列表只清空
	 */
	public void setCommit(List<CommentEntity> comments, String userName) {
		clear();
		if (comments == null) {
			return;
		}
		for (CommentEntity comment : comments) {
			String name = comment.authName;
			// For example, authName "A" equal to userName "A" gives "A(宝主)".
			if (TextUtils.equals(name, userName)) {
				name += "(宝主)";
			}
			if (comment.to_user_id != 0) {
				// A non-zero to_user_id marks a reply. The name is followed by the
				// comment_list_tag string formatted with to_user_name, and no colon is added here.
				// A plain comment gets "：" instead.
				name += " " + getResources().getString(R.string.comment_list_tag, comment.to_user_name);
			} else {
				name += "：";
			}
			addLine(name + comment.content);
		}
	}

	public void clear() {
		removeAllViews();
	}

	private void addLine(String text) {
		TextView line = new TextView(getContext());
		line.setText(text);
		// The padding values are raw pixels, not dp.
		line.setPadding(0, 4, 0, 4);
		addView(line);
	}
}
