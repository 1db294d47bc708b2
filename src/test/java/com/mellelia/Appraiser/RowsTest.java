/*
 * Robolectric tests that bind single rows and check what they show: the home feed adapter in both
 * modes, the my-treasure row, the treasure image and comment view holders, and the publish photo
 * grid. Rows are inflated into a detached FrameLayout owned by a bare Activity. texts() flattens a
 * row's visible text into one pipe-separated string, so each check compares a single value. Every
 * callback stores what it receives in the shared clicked slot, and the tests compare that slot by
 * identity.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.*;
import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.mellelia.Appraiser.bean.*;
import com.mellelia.Appraiser.bga.photoselector.model.PhotoModel;
import com.mellelia.Appraiser.bga.ui.activity.PublishGridAdapter;
import com.mellelia.Appraiser.http.*;
import com.mellelia.Appraiser.ui.adapter.NewHomeListAdapter;
import com.mellelia.Appraiser.utils.DensityUtil;
import com.mellelia.Appraiser.view.MyTreasureItemView;
import com.mellelia.Appraiser.view.viewholder.*;

public class RowsTest extends AppTestBase {
	/**
	 * JUnit creates a new instance for each test, so each test gets its own activity, parent and
	 * clicked slot.
	 */
	private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
	private final ViewGroup parent = new FrameLayout(act);
	private final Object[] clicked = new Object[1];

	/**
	 * Inflating against parent with attachToRoot false gives the row the parent's layout params
	 * without adding the row to it.
	 */
	private View inflate(int layout) {
		return LayoutInflater.from(act).inflate(layout, parent, false);
	}

	/**
	 * Returns a TextView's text followed by |, or the texts of its VISIBLE children in order. GONE
	 * or INVISIBLE children and their subtrees are skipped, but the root's own visibility is not
	 * checked. A leaf that is not a TextView adds nothing. For example, two visible TextViews
	 * holding 古韵阁 and 近代老件 give 古韵阁|近代老件|.
	 */
	private static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the resource id that the ImageView's drawable was created from, as the Robolectric
	 * shadow reports it; the image must already hold a drawable.
	 */
	private static int resOf(View image) {
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void homeRowsBindRecordsAppraiserAndComments() {
		// Gson parses this lenient JSON with single quotes and unquoted keys. checking has records
		// and comments but no appraiser; checked has an appraiser and an empty comment list.
		Gson gson = new Gson();
		ResponseNewHome.HomeItem checking = gson.fromJson("{user_name:'王小明',treasure_description:'楷书中堂',images:'http://i/15.jpg',"
				+ "records:[{authName:'李鉴',content:'请补拍落款'}],comments:[{authName:'王小明',content:'谢谢',to_user_id:4,to_user_name:'赵收藏'},"
				+ "{authName:'赵收藏',content:'坐等'}]}", ResponseNewHome.HomeItem.class);
		ResponseNewHome.HomeItem checked = gson.fromJson("{user_name:'赵收藏',treasure_description:'和田白玉',treasure_images:'http://i/2.jpg',"
				+ "appraiser:{nickname:'古韵阁',content:'近代老件',price:'8000元'},records:[{authName:'陈老',content:'同意'}],comments:[]}",
				ResponseNewHome.HomeItem.class);
		List<ResponseNewHome.HomeItem> list = Arrays.asList(checking, checked);
		NewHomeListAdapter.ClickTabListener l = new NewHomeListAdapter.ClickTabListener() {
			public void click(ResponseNewHome.HomeItem item, int type) {}
			public void click(ResponseNewHome.Appraiser appraiser) { clicked[0] = appraiser; }
			public void click(ResponseMyIdentify.userIdentify u) {}
		};
		// Mode 1 leaves the price out of the appraiser block, while the mode 2 adapter below shows
		// it.
		NewHomeListAdapter adapter = new NewHomeListAdapter(1, list, act, l);
		View row = adapter.getView(0, null, parent);
		ViewGroup.LayoutParams lp = row.findViewById(R.id.iv_home_image).getLayoutParams();
		// The image spans the screen width at a 4:3 ratio; for example, a width of 1080 gives a
		// height of (int)(1080*3/4.0) = 810.
		assertEquals(DensityUtil.getScreenWidth(act), lp.width);
		assertEquals((int) (lp.width * 3 / 4.0), lp.height);
		assertEquals("楷书中堂|", texts(row.findViewById(R.id.tv_home_title)));
		assertEquals(View.GONE, row.findViewById(R.id.nhv_has_identify).getVisibility());
		assertEquals("李鉴：请补拍落款|", texts(row.findViewById(R.id.hcv_identify)));
		// The first comment carries to_user_id, so it renders as a reply with the (宝主) marker. The
		// second has no target and uses the plain name：content form.
		assertEquals("王小明(宝主) 回复赵收藏:谢谢|赵收藏：坐等|", texts(row.findViewById(R.id.hcv_commit)));
		// The recycled row must come back as the same view. Rebinding it to item 1 must hide the
		// record and comment blocks that item 0 filled, so stale content cannot leak between
		// recycled rows.
		assertSame(row, adapter.getView(1, row, parent));
		assertEquals(View.GONE, row.findViewById(R.id.hcv_identify).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.hcv_commit).getVisibility());
		View appraiser = row.findViewById(R.id.nhv_has_identify);
		assertEquals(View.VISIBLE, appraiser.getVisibility());
		assertEquals("古韵阁|近代老件|", texts(appraiser));
		// Clicking the appraiser block hands the listener the item's own Appraiser object.
		appraiser.performClick();
		assertSame(checked.getAppraiser(), clicked[0]);
		// A fresh mode-2 adapter binds each row from scratch. Item 0 has no appraiser, so its
		// block stays GONE while its records still show.
		View his = new NewHomeListAdapter(2, list, act, l).getView(1, null, parent);
		assertEquals("和田白玉|", texts(his.findViewById(R.id.tv_home_title)));
		assertEquals("古韵阁|近代老件|8000元|", texts(his.findViewById(R.id.nhv_has_identify)));
		his = new NewHomeListAdapter(2, list, act, l).getView(0, null, parent);
		assertEquals(View.GONE, his.findViewById(R.id.nhv_has_identify).getVisibility());
		assertEquals("李鉴：请补拍落款|", texts(his.findViewById(R.id.hcv_identify)));
	}

	@Test
	public void myTreasureRowShowsStatusAndLastKindAsTag() {
		// The holder's click listener receives the entity that is currently bound.
		View view = inflate(R.layout.item_my_treasure);
		MyTreasureItemView holder = new MyTreasureItemView(view, e -> clicked[0] = e);
		TreasureEntity t = new Gson().fromJson("{id:7,title:'青花瓶',image:'http://i/7.jpg',status:2,"
				+ "kinds:[{id:5,name:'瓷器'},{id:9,name:'青花'},{id:12,name:'缠枝'}]}", TreasureEntity.class);
		holder.setItem(t);
		assertEquals("青花瓶|", texts(view.findViewById(R.id.tv_msg)));
		assertEquals("已鉴定|", texts(view.findViewById(R.id.tv_status)));
		assertEquals(View.GONE, view.findViewById(R.id.delete_checkbox).getVisibility());
		ViewGroup kinds = view.findViewById(R.id.layout_kind);
		// Only the last of the three kinds is shown. Its tag holds id 12, the previous kind's id 9
		// as parent_id, and type 2.
		assertEquals("缠枝|", texts(kinds));
		TreasureType tag = (TreasureType) kinds.getChildAt(0).getTag();
		assertEquals(Arrays.asList(12L, 9L, 2L), Arrays.asList(tag.id, tag.parent_id, (long) tag.type));
		view.performClick();
		assertSame(t, clicked[0]);
		// Rebinding the same holder to status 0 and then 1 checks the other two labels. The empty
		// kinds list must clear the tag row left by the first bind.
		String[] status = { "未鉴定|", "鉴定中|" };
		for (int s = 0; s < 2; s++) {
			TreasureEntity other = new Gson().fromJson("{title:'玉琮',status:" + s + ",kinds:[]}", TreasureEntity.class);
			holder.setItem(other);
			assertEquals(status[s], texts(view.findViewById(R.id.tv_status)));
			assertEquals(0, kinds.getChildCount());
		}
	}

	@Test
	public void treasureImageAndCommentRows() {
		View img = inflate(R.layout.item_treasure_img);
		// The load does not succeed in this run, so the view ends up showing the load_fail
		// drawable. This shows that the holder sets a failure image.
		new TreasureImgViewHolder(act, img).setItem("http://img.appraiser.example/treasure/1.jpg");
		assertEquals(R.drawable.load_fail, resOf(img));

		View view = inflate(R.layout.item_comment);
		// The listener reads the clicked view's tag, so clicking button1 proves that the holder
		// tags it with the bound comment.
		commentItemViewHolder holder = new commentItemViewHolder(view, v -> clicked[0] = v.getTag());
		CommentEntity c = new Gson().fromJson("{user_id:4,authName:'赵收藏',authImage:'http://i/4.png',content:'谢谢',insert_time:'06-02',"
				+ "to_user_id:1,to_user_name:'王小明',newType:'0',newLevel:'3'}", CommentEntity.class);
		holder.setItem(c);
		ImageView level = view.findViewById(R.id.iv_level);
		assertEquals("赵收藏|", texts(view.findViewById(R.id.tv_name)));
		assertEquals("06-02|", texts(view.findViewById(R.id.tv_time)));
		TextView msg = view.findViewById(R.id.tv_msg);
		// A non-zero to_user_id adds the prefix 回复, the target name and a colon, followed by two
		// spaces before the content. Only the prefix is coloured, so the span ends at the prefix's
		// length.
		assertEquals("回复王小明:  谢谢", msg.getText().toString());
		Spanned sp = (Spanned) msg.getText();
		ForegroundColorSpan span = sp.getSpans(0, sp.length(), ForegroundColorSpan.class)[0];
		assertEquals("回复王小明:".length(), sp.getSpanEnd(span));
		assertEquals(act.getResources().getColor(R.color.dialog_title_color), span.getForegroundColor());
		assertEquals(R.drawable.level03, resOf(level));
		view.findViewById(R.id.button1).performClick();
		assertSame(c, clicked[0]);
		view.findViewById(R.id.iv_head).performClick();
		// Tapping the avatar starts an activity carrying a CollectionTreasure built from the
		// comment's author name and user id.
		CollectionTreasure next = (CollectionTreasure) shadowOf(act).getNextStartedActivity().getSerializableExtra("entity");
		assertEquals("赵收藏 4", next.authName + " " + next.user_id);
		// Each row holds newType, newLevel and the expected badge drawable, with null meaning
		// hidden. Types 1, 2 and 3 pick a fixed badge, and type 0 picks a level drawable such as
		// level02. A null or "0" level with type 0, or an unknown type such as 9, hides the badge.
		String[][] badges = { { "1", null, "" + R.drawable.gerenxiao }, { "2", null, "" + R.drawable.jigouxiao },
				{ "3", null, "" + R.drawable.zhuanjia }, { "0", "0", null }, { "0", null, null }, { "9", "1", null }, { "0", "2", "" + R.drawable.level02 } };
		for (String[] b : badges) {
			c.newType = b[0];
			c.newLevel = b[1];
			// Setting to_user_id to 0 drops the reply prefix, so the message shows only the
			// content.
			c.to_user_id = 0;
			holder.setItem(c);
			assertEquals("谢谢", msg.getText().toString());
			assertEquals(b[2] == null ? View.GONE : View.VISIBLE, level.getVisibility());
			if (b[2] != null) {
				assertEquals(Integer.parseInt(b[2]), resOf(level));
			}
		}
	}

	@Test
	public void publishGridAddsCellUpToSixAndDeletes() throws Exception {
		ArrayList<PhotoModel> photos = new ArrayList<>();
		PublishGridAdapter adapter = new PublishGridAdapter(act, photos);
		GridView grid = new GridView(act);
		assertEquals(1, adapter.getCount());
		View add = adapter.getView(0, null, grid);
		assertNotNull(((ImageView) add.findViewById(R.id.item_grida_image)).getDrawable());
		assertEquals(View.GONE, add.findViewById(R.id.img_del).getVisibility());
		// Each temp file gets three bytes so that a real path exists. The count is the photos plus
		// one add cell, capped at six: one photo gives 2 cells, and six photos give 6 with no add
		// cell.
		for (int i = 0; i < 6; i++) {
			File f = File.createTempFile("photo" + i, ".jpg");
			f.deleteOnExit();
			try (FileOutputStream out = new FileOutputStream(f)) {
				out.write(new byte[] { 1, 2, 3 });
			}
			photos.add(new PhotoModel(f.getPath()));
			adapter.updateAdaptet(photos);
			assertEquals(i < 5 ? i + 2 : 6, adapter.getCount());
		}
		assertSame(photos.get(5), adapter.getItem(5));
		int[] deleted = { -1 };
		// The delete listener only receives the clicked position; it does not remove the photo.
		// The test therefore removes the photo itself and pushes the list back with updateAdaptet.
		adapter.setMdelListener(p -> deleted[0] = p);
		View cell = adapter.getView(3, null, grid);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.img_del).getVisibility());
		assertNotNull(((ImageView) cell.findViewById(R.id.item_grida_image)).getDrawable());
		cell.findViewById(R.id.img_del).performClick();
		assertEquals(3, deleted[0]);
		// Reusing cell as the convertView for position 1 must rebind its delete button to the new
		// position.
		adapter.getView(1, cell, grid).findViewById(R.id.img_del).performClick();
		assertEquals(1, deleted[0]);
		photos.remove(3);
		adapter.updateAdaptet(photos);
		// Five photos remain, so the add cell comes back at position 5, and it has no delete
		// button.
		assertEquals(6, adapter.getCount());
		assertEquals(View.GONE, adapter.getView(5, null, grid).findViewById(R.id.img_del).getVisibility());
	}
}
