/*
 * Tests SystemMsgAdapter's selection and delete flow for footprints. show builds a RecyclerView in
 * a bare Activity and fills it with entities titled 足迹 plus their id. deleteAll is then called
 * with an anonymous ActivityFootPrint whose exitDelete only records that it ran. Whether the
 * server accepts a delete depends on whether the ids belong to the logged-in user.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mellelia.Appraiser.bean.SystemInfoEntity;
import com.mellelia.Appraiser.model.deleteMyFootPrintsModel;
import com.mellelia.Appraiser.ui.activity.ActivityFootPrint;
import com.mellelia.Appraiser.ui.adapter.SystemMsgAdapter;

public class FootprintsTest extends AppTestBase {
	private final boolean[] exited = new boolean[1];
	/**
	 * Created directly and never started; only exitDelete is overridden, to record the call.
	 */
	private final ActivityFootPrint footPrint = new ActivityFootPrint() {
		@Override
		public void exitDelete() {
			exited[0] = true;
		}
	};
	private RecyclerView rv;

	// 25: rows show their titles; nothing selected → 请至少选择一个; a checked row is deleted on the server → 删除成功, row gone, the row left unticked, exitDelete
	@Test
	public void deleteCheckedFootprint() {
		login("13800000004", "abc123");
		SystemMsgAdapter adapter = show(6, 7);
		assertEquals("足迹6", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
		adapter.deleteAll(footPrint, new deleteMyFootPrintsModel());
		assertEquals("请至少选择一个", ShadowToast.getTextOfLatestToast());
		// Ticking row 0 selects footprint 6.
		rv.getChildAt(0).findViewById(R.id.delete_checkbox).performClick();
		adapter.deleteAll(footPrint, new deleteMyFootPrintsModel());
		idleUntil(() -> ShadowToast.getTextOfLatestToast().equals("删除成功") && rv.getChildCount() == 1);
		// After the delete, footprint 7 is the only row, and it is left unticked.
		assertEquals(7, adapter.getData().get(0).getId());
		assertFalse(box(0).isChecked());
		assertTrue(exited[0]);
		// Setting the adapter's own list again keeps one item and adds no duplicate.
		adapter.setData(adapter.getData());
		assertEquals(1, adapter.getItemCount());
	}

	// Another user's footprint is refused → 删除失败, rows stay, no exit; the boxes follow selectAll; selectAll(false) leaves nothing to delete
	@Test
	public void deleteRefusedAndSelectAll() {
		login("13800000004", "abc123");
		SystemMsgAdapter adapter = show(1, 2);
		adapter.selectAll(true);
		// selectAll updates the boxes only after the rows are rebound, hence the wait.
		idleUntil(() -> box(0).isChecked() && box(1).isChecked());
		// Footprints 1 and 2 do not belong to this user, so the server refuses and both rows stay.
		adapter.deleteAll(footPrint, new deleteMyFootPrintsModel());
		idleUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, adapter.getItemCount());
		assertFalse(exited[0]);
		adapter.selectAll(false);
		idleUntil(() -> !box(0).isChecked() && !box(1).isChecked());
		adapter.deleteAll(footPrint, new deleteMyFootPrintsModel());
		assertEquals("请至少选择一个", ShadowToast.getTextOfLatestToast());
	}

	private CheckBox box(int row) {
		return (CheckBox) rv.getChildAt(row).findViewById(R.id.delete_checkbox);
	}

	private SystemMsgAdapter show(long... ids) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		rv = new RecyclerView(host);
		rv.setLayoutManager(new LinearLayoutManager(host));
		host.setContentView(rv);
		// The adapter is given no listener (null second argument).
		SystemMsgAdapter adapter = new SystemMsgAdapter(host, null);
		rv.setAdapter(adapter);
		ArrayList<SystemInfoEntity> list = new ArrayList<>();
		for (long id : ids) {
			SystemInfoEntity e = new SystemInfoEntity();
			e.setId(id);
			e.setTitle("足迹" + id);
			list.add(e);
		}
		adapter.setData(list);
		// Waits until every row is laid out as a child, because the tests reach rows through
		// rv.getChildAt.
		idleUntil(() -> rv.getChildCount() == ids.length);
		return adapter;
	}
}
