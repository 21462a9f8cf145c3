/*
 * Shows lens effect images from a DBFlow table together with an opacity seek bar, and reports both
 * to a listener. The constructor inflates the layout, gives both RecyclerViews horizontal layout
 * managers, and wires the return view to swap panels. It then calls setAdapter to list every
 * stored lens row. Tapping a lens decodes its source path into a Bitmap, which is passed on only
 * when decoding succeeds. Moving the seek bar forwards each progress value.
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
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.adapter.FrameSubAdapter;
import com.rs.a3dcollage.adapter.LensAdapter;
import com.rs.a3dcollage.templateUtils.wb.WBScrollBarArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;

/**
 * 镜头效果的view
 */
public class ViewTemplateLens extends FrameLayout implements
		AdapterView.OnItemClickListener {
	Context mContext;
	private RecyclerView mFrameList;
	/**
	 * Gets a horizontal layout manager in the constructor but no adapter in this class.
	 */
	private final RecyclerView rv_SubCategory;

	private final SeekBar seekbar_opacity;

	public void setAdapter() {
		lensModels = new ArrayList<>();
		// No where or groupBy clause, so every stored lens row is listed, in the order the query
		// returns them.
		lensModels = SQLite.select().from(BaseLenseResponse.class).queryList();

		lensAdapter = new LensAdapter(mContext, lensModels);

		mFrameList.setAdapter(lensAdapter);
		// position indexes lensModels, the same list handed to lensAdapter; decoding runs only
		// when a listener is set, and a null Bitmap from an unreadable path is dropped.
		lensAdapter.setClickLisetnerView(position -> {
			if (mListener != null) {
				Bitmap bitmap = BitmapFactory.decodeFile(lensModels.get(position).getSrc_path());
				if (bitmap != null)
					mListener.onFrameChange(bitmap);
			}
		});
	}

	private View ly_return;
	FrameSubAdapter frameSubAdapter;
	private LinearLayout layout_sub;
	private LinearLayout layout_mainBg;

	/**
	 * Callbacks for the host: the decoded lens Bitmap, and the raw seek bar progress as opacity.
	 */
	public interface OnTemplateFrameSeletorListener {
		public void onFrameChange(Bitmap res);
		public void onOpacityChange(int opacity);
	}

	/**
	 * Null until setOnTemplateFrameSeletorListener runs, so lens taps and seek bar moves before
	 * then are ignored.
	 */
	private OnTemplateFrameSeletorListener mListener;

	private List<BaseLenseResponse> lensModels;

	public ViewTemplateLens(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		layoutInflater.inflate(R.layout.layout_lens, this,
				true);

		mFrameList = (RecyclerView) findViewById(R.id.frameList);
		rv_SubCategory = (RecyclerView) findViewById(R.id.rv_SubCategory);
		seekbar_opacity = (SeekBar) findViewById(R.id.seekbar_opacity);

		mFrameList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		rv_SubCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

		ly_return = findViewById(R.id.ly_return);
		layout_sub = (LinearLayout) findViewById(R.id.layout_sub);
		layout_mainBg = (LinearLayout) findViewById(R.id.layout_mainBg);
		// Hides the sub panel and shows the main panel again.
		ly_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				layout_sub.setVisibility(GONE);
				layout_mainBg.setVisibility(VISIBLE);
			}
		});
		// Must come after mFrameList is found, because setAdapter sets the lens adapter on it.
		setAdapter();

		ly_back = (FrameLayout) findViewById(R.id.ly_back);
		ly_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// fromUser is not checked, so programmatic progress changes are forwarded just
				// like user drags.
				if (mListener != null) {
					mListener.onOpacityChange(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
	}

	FrameLayout ly_back;
	LensAdapter lensAdapter;
	WBScrollBarArrayAdapter scrollBarAdapter;

	public void setOnTemplateFrameSeletorListener(
			OnTemplateFrameSeletorListener listener) {
		mListener = listener;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		scrollBarAdapter.setSelectPosition(position);
		Log.e("Frame Selected:", "" + position);

	}


	/**
	 * Clearing the RecyclerView's adapter before dropping the reference detaches lensAdapter from
	 * the list; lensAdapter itself is kept.
	 */
	public void dispose() {
		if (mFrameList != null) {
			mFrameList.setAdapter(null);
			mFrameList = null;
		}

		if (scrollBarAdapter != null) {
			scrollBarAdapter.dispose();
		}
		scrollBarAdapter = null;

	}

}
