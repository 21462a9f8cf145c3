/*
 * Shows a two-level picker of frame images stored in a local DBFlow SQLite table. The constructor
 * inflates the layout and finds both horizontal RecyclerViews. It then calls setAdapter to list
 * one entry per category name, and opens the first category's items. Tapping a category calls
 * setSubAdapter, which queries that category's rows and swaps the category panel for the sub
 * panel. Tapping an item decodes its file path into a Bitmap for the listener. The return view
 * swaps the panels back, and the back view reports cancellation.
 */
package com.rs.a3dcollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.adapter.FrameAdapter;
import com.rs.a3dcollage.adapter.FrameSubAdapter;
import com.rs.a3dcollage.templateUtils.wb.WBRes;
import com.rs.a3dcollage.templateUtils.wb.WBScrollBarArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;

/**
 * 相框的view
 */
public class ViewTemplateFrame extends FrameLayout implements
		AdapterView.OnItemClickListener {
	Context mContext;
	    private RecyclerView mFrameList;
	private final RecyclerView rv_SubCategory;
	public void setAdapter() {
		baseFrameModels = new ArrayList<>();
		// groupBy on cat_name yields one row per distinct category, for example five stored frames
		// in two categories give two entries. The empty ArrayList made just above is replaced by
		// this query result.
		baseFrameModels = SQLite.select().from(BaseFrameModel.class).groupBy(BaseFrameModel_Table.cat_name).queryList();

		frameAdapter=new FrameAdapter(mContext, baseFrameModels);

		mFrameList.setAdapter(frameAdapter);
		// A category tap hides the category panel and shows the sub panel before loading that
		// category's items.
		frameAdapter.setClickLisetnerView(position -> {
			layout_mainBg.setVisibility(GONE);
			layout_sub.setVisibility(VISIBLE);
			// The position indexes baseFrameModels, so that list must stay the same one given to
			// frameAdapter. setAdapter replaces both together.
			setSubAdapter(baseFrameModels.get(position).getCat_name());
		});
	}

	private View ly_return;
	FrameSubAdapter frameSubAdapter;
	private LinearLayout layout_sub;
	private LinearLayout layout_mainBg;
	public void setSubAdapter(String catName) {
		layout_mainBg.setVisibility(GONE);
		layout_sub.setVisibility(VISIBLE);
		// Returns every row whose cat_name equals catName, so an unknown name gives an empty sub
		// list rather than an error.
		List<BaseFrameModel> subModels = SQLite.select().from(BaseFrameModel.class).where(BaseFrameModel_Table.cat_name.eq(catName)).queryList();
		Log.e("subModels", subModels.size() + ".." + catName);
		// Each call builds a new adapter and replaces the previous one, so only the latest
		// category's items are shown and clickable.
		frameSubAdapter = new FrameSubAdapter(mContext, subModels);
		rv_SubCategory.setAdapter(frameSubAdapter);
		frameSubAdapter.setclick((position, data) -> {
			// data is used as a file path, and decodeFile returns null when it cannot be decoded;
			// that value is passed on unchanged.
			Bitmap bitmap = BitmapFactory.decodeFile(data);
			if (mListener != null) {
				mListener.onFrameChange(bitmap);
			}
		});
	}

	/**
	 * Callbacks for the host view: a decoded Bitmap when a sub item is tapped, and onFrameCancel
	 * when the back view is tapped.
	 */
	public interface OnTemplateFrameSeletorListener {
		public void onFrameChange(WBRes res);
		public void onFrameChange(Bitmap bm);
		public void onFrameCancel();
	}

	/**
	 * Stays null until setOnTemplateFrameSeletorListener runs, and every callback checks it, so
	 * taps before then are dropped.
	 */
	private OnTemplateFrameSeletorListener mListener;

	private List<BaseFrameModel> baseFrameModels;

	public ViewTemplateFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		layoutInflater.inflate(R.layout.collage_view_template_frame, this,
				true);

		mFrameList = (RecyclerView) findViewById(R.id.frameList);
		rv_SubCategory = (RecyclerView) findViewById(R.id.rv_SubCategory);

		mFrameList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		rv_SubCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

		ly_return = findViewById(R.id.ly_return);
		layout_sub = (LinearLayout) findViewById(R.id.layout_sub);
		layout_mainBg = (LinearLayout) findViewById(R.id.layout_mainBg);
		ly_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				layout_sub.setVisibility(GONE);
				layout_mainBg.setVisibility(VISIBLE);
			}
		});
		// Must run after the views are found, because it uses mFrameList and fills
		// baseFrameModels, which the next lines read.
		setAdapter();
		// 默认显示第一个分类的相框
		layout_mainBg.setVisibility(GONE);
		layout_sub.setVisibility(VISIBLE);
		// With an empty table the sub panel is still shown, just with no adapter on
		// rv_SubCategory.
		if (baseFrameModels!=null && baseFrameModels.size()>0)
			setSubAdapter(baseFrameModels.get(0).getCat_name());

		ly_back = (FrameLayout) findViewById(R.id.ly_back);
		ly_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onFrameCancel();
				}
			}
		});
	}

	FrameLayout ly_back;
	FrameAdapter frameAdapter;
	WBScrollBarArrayAdapter scrollBarAdapter;
	/**
	 * The constructor has already loaded the first category by the time this can be called, but
	 * that load reports nothing.
	 */
	public void setOnTemplateFrameSeletorListener(OnTemplateFrameSeletorListener listener) {
		mListener = listener;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		scrollBarAdapter.setSelectPosition(position);

	}


	public void dispose() {



	}

}
