package com.quavivik.appwall2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavivik.appwall.R;

public class WallFrame extends RelativeLayout {

	Context context;
	ImageView imageView;
	private RelativeLayout.LayoutParams layoutParams;
	private View rootView;
	int normalResId = -1;
	int pressedResId = -1;
	String umengCode;
	boolean isUserUmeng;
	ClickCallback callback;

	public WallFrame(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Attributes by index: umeng code, use umeng, normal image, pressed image
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.WallFrame);
		umengCode = ta.getString(0);
		isUserUmeng = ta.getBoolean(1, true);
		normalResId = ta.getResourceId(2, -1);
		pressedResId = ta.getResourceId(3, -1);
		ta.recycle();

		initView(context);

		setNormalResId(normalResId);
	}

	public WallFrame(Context context) {
		super(context);
		initView(context);
	}

	private void initLayoutParams() {
		layoutParams = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
	}

	private void initView(Context context) {
		this.context = context;
		rootView = View.inflate(this.context, R.layout.view_wallframe, null);
		imageView = (ImageView) rootView.findViewById(R.id.wallframe);

		initLayoutParams();
		bindListeners();
		addView(rootView);
	}

	private void bindListeners() {
		imageView.setOnClickListener(new FrameClickListener(this));
		imageView.setOnTouchListener(new FrameTouchListener(this));
	}

	public void setNormalResId(int res) {
		this.normalResId = res;
		if (normalResId != -1) {
			imageView.setImageResource(normalResId);
		}
	}

}
