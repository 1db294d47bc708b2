/*
 * Backs the photo grid for a new post, with one cell per selected photo plus a trailing add cell
 * while fewer than six are chosen. getView decodes each photo from its original path. A tap on a
 * delete icon is passed, with that cell's position, to the listener given to setMdelListener. The
 * photo list is set by reference through the constructor or updateAdaptet.
 */
package com.mellelia.Appraiser.bga.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bag.tools.Bimp;
import com.mellelia.Appraiser.bga.photoselector.model.PhotoModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态的GridView的自定义适配器
 */
@SuppressLint("HandlerLeak")
public class PublishGridAdapter extends BaseAdapter {
	private Context mContext;

	/**
	 * Photos drawn by the grid; getCount, getItem and getView all read this list.
	 */
	private List<PhotoModel> selectedAll = new ArrayList<PhotoModel>();
	private List<String> mDataList = new ArrayList<String>();

	private LayoutInflater inflater; // 视图容器

	private boolean shape;

	/**
	 * -1 means nothing is selected; the adapter only stores and returns this value.
	 */
	private int selectedPosition = -1; // 选中的位置

	/**
	 * At this many photos the add cell disappears.
	 */
	private int MAX_IMAGE_SIZE = 6;

	public boolean isShape() {
		return shape;
	}

	public void setShape(boolean shape) {
		this.shape = shape;
	}

	public PublishGridAdapter(Context context, List<String> dataList) {
		mContext = context;
		mDataList = dataList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public PublishGridAdapter(Context context,
			ArrayList<PhotoModel> photoModels) {
		mContext = context;
		// The caller's list is held by reference, so later changes to it show after
		// notifyDataSetChanged.
		selectedAll = photoModels;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void updateAdaptet(List<String> mDataList) {
		this.mDataList = mDataList;
		notifyDataSetChanged();
	}

	/**
	 * Swaps in a new photo list by reference and asks the grid to redraw.
	 */
	public void updateAdaptet(ArrayList<PhotoModel> photoModels) {
		this.selectedAll = photoModels;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// A full list has no add cell, so 6 photos give 6 cells, while 3 photos give 4.
		if (selectedAll.size() == MAX_IMAGE_SIZE) {
			return MAX_IMAGE_SIZE;
		}
		// 未满时多一个添加按钮
		return selectedAll.size() + 1;
	}

	@Override
	public Object getItem(int position) {

		// Positions map straight to photos, as getView draws them; the add cell and positions
		// outside the list return null.
		if (selectedAll != null && selectedAll.size() == MAX_IMAGE_SIZE) {
			return selectedAll.get(position);
		} else if (selectedAll != null && position >= 0
				&& position < selectedAll.size()) {
			return selectedAll.get(position);
		}
		return null;

	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * True at the position just past the last photo; a null list counts as empty.
	 */
	private boolean isShowAddItem(int position) {
		int size = selectedAll == null ? 0 : selectedAll.size();
		return position == size;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Views are recycled: a fresh view is inflated and its holder stored as its tag, otherwise
		// the holder is read back.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_published_grida,
					parent, false);
			holder = new ViewHolder();

			holder.image = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			holder.delIcon = (ImageView) convertView.findViewById(R.id.img_del);

			// The listener is set only when a view is inflated and reports the position the icon
			// was last bound to. setMdelListener must be called before any delete tap.
			holder.delIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mdelListener.delPic((Integer) v.getTag());
				}
			});

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reset on every bind so a recycled view's delete icon reports its current position, not
		// the one it was inflated for.
		holder.delIcon.setTag(position);

		// The cell right after the last photo is the add button, with no delete icon.
		if (position == selectedAll.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(
					mContext.getResources(), R.drawable.add_icon));
			holder.delIcon.setVisibility(View.GONE);
			if (position == MAX_IMAGE_SIZE) {
				holder.image.setVisibility(View.GONE);
			}
		} else {
			holder.delIcon.setVisibility(View.VISIBLE);
			// If decoding fails, the cell is left empty.
			try {
				// The photo is decoded again on each bind, including when a scrolled view is
				// reused.
				Bitmap bmp = Bimp.revitionImageSize(selectedAll.get(position)
						.getOriginalPath());
				holder.image.setImageBitmap(bmp);
			} catch (IOException e) {
				e.printStackTrace();
				holder.image.setImageBitmap(null);
			}
		}
		return convertView;
	}

	public class ViewHolder {
		public ImageView image;
		public ImageView delIcon;
	}

	private delPicLintener mdelListener;

	/**
	 * Gets the position of the photo whose delete icon was tapped. Nothing is removed here;
	 * changing the list and refreshing the grid are left to the receiver.
	 */
	public interface delPicLintener {
		public void delPic(int position);
	}

	public delPicLintener getMdelListener() {
		return mdelListener;
	}

	public void setMdelListener(delPicLintener mdelListener) {
		this.mdelListener = mdelListener;
	}

}
