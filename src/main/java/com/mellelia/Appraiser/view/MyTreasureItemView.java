/*
 * A RecyclerView view holder that shows one TreasureEntity as a list row. setItem shows the image,
 * title and status text, hides the delete checkbox, clears the tag layout and hands the entity's
 * kinds to setKinds. A click anywhere on the row passes the entity last bound by setItem to the
 * listener given at construction. Clicks made before any setItem therefore pass null.
 * ViewUtils.inject runs first, and then each view is also looked up with findViewById.
 */
package com.mellelia.Appraiser.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bean.TreasureEntity;
import com.mellelia.Appraiser.bean.TreasureType;
import com.mellelia.Appraiser.ui.adapter.MyTreasureNewAdapter;
import com.mellelia.Appraiser.utils.BitmapsUtils;

import java.util.List;

public class MyTreasureItemView extends RecyclerView.ViewHolder {
    private ImageView iv_icon;
    private TextView tv_msg;
    private TagLinearLayout layout_kind;
    private TextView tv_status;
    private BitmapsUtils bitmapUtils;
    public MyTreasureNewAdapter.onItemClickInterface mItemClick;
    /**
     * Holds the entity last passed to setItem and is what row clicks report; it is null until the
     * first bind.
     */
    private TreasureEntity currn;
    private CheckBox cbDel;

    public MyTreasureItemView(View itemView , MyTreasureNewAdapter.onItemClickInterface listener) {
        super(itemView);
        ViewUtils.inject(this, itemView);
        mItemClick = listener;
        // 对整个item进行监听
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClick.click(currn);
            }
        });

        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
        layout_kind = (TagLinearLayout) itemView.findViewById(R.id.layout_kind);
        tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        bitmapUtils = BitmapsUtils.getInstance();
        cbDel = (CheckBox) itemView.findViewById(R.id.delete_checkbox);
    }

    /**
     * Builds a single TreasureType and overwrites it on each pass. Each entry's parent_id becomes
     * the previous entry's id, or 0 for the first, and its type becomes its index, so only the
     * last kind is added as a tag. For example, kinds with ids 5 then 9 give one tag with id 9,
     * parent_id 5 and type 1.
     */
    public void setKinds(List<TreasureEntity.Kind> list) {
        int length = list.size();
        TreasureType currn = new TreasureType();
        for (int i=0;i<length;i++) {
            TreasureEntity.Kind data = list.get(i);

            if(i>=1){
                currn.parent_id = currn.id;
            }else{
                currn.parent_id = 0L;
            }
            currn.id = Long.valueOf(data.id);
            currn.name = data.name;
            currn.type = i;
        }

        // An empty list adds no tag, because currn then still holds only its default values.
        if(length!=0){
            layout_kind.addTag(currn);
        }

    }

    public void setItem(TreasureEntity data) {
        // A null entity leaves the row showing whatever it was last bound to.
        if(data==null) return;
        this.currn = data;
        //加载图片
        bitmapUtils.display(iv_icon, data.image, 1);
        cbDel.setVisibility(View.GONE);
        tv_msg.setText(data.title);
        // Status codes other than 0, 1 or 2 leave the status text unchanged from the row's earlier
        // binding.
        switch (data.status) {
            case 0:
                tv_status.setText(R.string.identity_isno);
                break;
            case 1:
                tv_status.setText(R.string.identity_ing);
                break;
            case 2:
                tv_status.setText(R.string.identity_ishava);
                break;
        }
        //删除起来tag
        layout_kind.removeAllViews();
        setKinds(data.kinds);
    }

}
