/*
 * Shows the templates held by a TemplateManager in a horizontal list and reports the tapped one.
 * setManager must be called before the list has content. It copies each of the manager's resources
 * into an array, replaces the WBScrollBarArrayAdapter, and registers this view as the item-click
 * handler. onItemClick marks the selection and passes the template's icon bitmap and resource to
 * the listener. dispose drops the manager, list and adapter.
 */
package com.rs.a3dcollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.templateUtils.TemplateManager;
import com.rs.a3dcollage.templateUtils.TemplateRes;
import com.rs.a3dcollage.templateUtils.wb.WBHorizontalListView;
import com.rs.a3dcollage.templateUtils.wb.WBRes;
import com.rs.a3dcollage.templateUtils.wb.WBScrollBarArrayAdapter;

/**
 * 横向的模板view
 */
public class ViewTemplateHorizonList extends FrameLayout implements
		AdapterView.OnItemClickListener {
	public interface OnTemplateChangedListener {
		public void onTemplateChanged(Bitmap bitmap, WBRes templateRes);
	}

	WBScrollBarArrayAdapter scrollBarAdapter;
	private WBHorizontalListView mTemplateList;
	private TemplateManager mManager;

	public OnTemplateChangedListener mListener;

	String TAG = "CollageTemplateBarView";

	public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_collage_template, this, true);

		mTemplateList = (WBHorizontalListView) findViewById(R.id.templateList);

	}

	public void setManager(TemplateManager manager) {
		// A null manager is ignored, which keeps the current manager and adapter in place.
		if (manager == null) {
			return;
		}
		mManager = manager;
		setAdapter();
	}

	View layout_pager;
	View layout_mask;
	View layout_resize_container;
	View vTemplate;
	View vSel_Template;
	View bg_function_area;

	private void setAdapter() {
		int count = mManager.getCount();
		// The array follows the manager's indexes, for example getCount() of 3 gives ress[0..2]
		// from getRes(0..2).
		WBRes[] ress = new WBRes[count ];
		for (int i = 0; i < count; i++) {
			ress[i] = mManager.getRes(i);
		}
		// The old adapter is disposed before being replaced, so repeated setManager calls leave
		// only one live adapter.
		if (scrollBarAdapter != null) {
			scrollBarAdapter.dispose();
		}
		scrollBarAdapter = null;
		scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), ress);
		scrollBarAdapter.setImageBorderViewLayout(70, 68, 62);
		mTemplateList.setAdapter(scrollBarAdapter);
		mTemplateList.setOnItemClickListener(this);
	}

	public void setOnTemplateChangedListener(OnTemplateChangedListener lisener) {
		mListener = lisener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		scrollBarAdapter.setSelectPosition(position);
		// position matches the manager index because the adapter's array was filled in the same
		// order in setAdapter.
		TemplateRes res = mManager.getRes(position);
		if (mListener != null) {
			// The log and callback only run when a listener is set, and getIconBitmap() is read
			// twice.
			Log.e("Bitmap:" ,"" + res.getIconBitmap().toString());
			mListener.onTemplateChanged(res.getIconBitmap(), res);
		}
	}

	/**
	 * The list's adapter is cleared before the adapter itself is disposed, so the list stops using
	 * it first.
	 */
	public void dispose() {
		if (mManager != null) {
			mManager = null;
		}
		if (mTemplateList != null) {
			mTemplateList.setAdapter(null);
			mTemplateList = null;
		}
		if (scrollBarAdapter != null) {
			scrollBarAdapter.dispose();
		}
		scrollBarAdapter = null;

	}

}
