/*
 * Shows the filtered items either as one MarqueeWebView or as a ViewFlipper that alternates two
 * single-line TextViews. The constructor starts an asynchronous request, and FlipDataListener
 * hands the result to handleData. handleData filters the items, builds a PromoterQueue and picks
 * the view from dataService.displayType. In flipper mode, the end of each out-animation calls
 * showNextPromoter. That reports the item in the current view and loads the queue's next item into
 * the other view. firstPromoter and secondPromoter record which item each view holds, for clicks
 * and reports.
 */
package com.umeng.newxp.view.text;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.umeng.common.ufp.Log;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.controller.ExchangeItems;
import com.umeng.newxp.controller.PromoterQueue;
import com.umeng.newxp.res.AnimRes;

import java.util.List;

/**
 * 以翻转文字链或跑马灯形式展示推广标题
 */
public class TextFlipAdapter extends BaseTextAdapter implements Animation.AnimationListener {
	
	/**
	 * Duration in milliseconds for both the in and out animations.
	 */
	private static final int ANIMATION_DURATION = 300;
	
	private static final int BLACK_COLOR = 0xff000000;
	
	private static final String TEXT_DISPLAY_TYPE = "text";
	
	private static final String MARQUEE_DISPLAY_TYPE = "text_marquee";

	TextView firstView;
	private TextView secondView;
	
	public ViewGroup container;
	private ViewFlipper flipper;

	/**
	 * Size in sp. A value of 0 or less means each item's own text_size is used.
	 */
	private final int textSize;
	
	/**
	 * Items currently shown in firstView and secondView. PromoterClickSpan reads them and the
	 * report calls send them.
	 */
	ExchangeItems.Item firstPromoter;
	ExchangeItems.Item secondPromoter;
	private List promoters;

	private PromoterQueue promoterController;

	/**
	 * The request starts immediately. Views are added to the container only when data arrives and
	 * some items survive filtering.
	 */
	public TextFlipAdapter(Context context,ViewGroup container, int textSize,ExchangeDataService dataService) {
		super(context,dataService);
		this.container = container;
		this.textSize = textSize;
		FlipDataListener listener = new FlipDataListener(this);
		dataService.requestDataAsyn(context, listener);
	}

	/**
	 * Returns null when the title or url is empty. The click span covers the whole title.
	 */
	private SpannableString buildTitle(Promoter promoter) {
		SpannableString spanTitle = null;
		if (TextUtils.isEmpty(promoter.title) || TextUtils.isEmpty(promoter.url)) {
			return null;
		}
		spanTitle = new SpannableString(promoter.title);
		spanTitle.setSpan(new PromoterClickSpan(this, promoter), 0, promoter.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanTitle;
	}

	private void applyPromoter(TextView textView, Promoter promoter) {
		textView.setText(buildTitle(promoter));
		// A positive textSize such as 16 overrides every item's size. With 0, the size is taken
		// from the item's text_size through parseFontSize.
		if (textSize > 0) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		} else {
			try {
				float f = parseFontSize(promoter.text_size);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
			} catch (NumberFormatException e) {
				Log.e(ExchangeConstants.LOG_TAG, "Hypertextlink adapter textsize error:"+promoter.text_size);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			}
		}
	}

	private void setupAnimations(ViewFlipper flipper) {
		Animation anim_in = AnimationUtils.loadAnimation(context,AnimRes.inAnimation(context));
		Animation anim_out = AnimationUtils.loadAnimation(context,AnimRes.outAnimation(context));
		// Only the out-animation has a listener, so each flip triggers showNextPromoter exactly
		// once.
		anim_out.setAnimationListener(this);
		anim_in.setDuration(ANIMATION_DURATION);
		anim_out.setDuration(ANIMATION_DURATION);
		flipper.setInAnimation(anim_in);
		flipper.setOutAnimation(anim_out);
	}

	private void initTextViews() {
		TextView vf = firstView;
		TextView sf = secondView;

		// Takes the first two items from the queue, in order, for the two views.
		firstPromoter = promoterController.next();
		secondPromoter = promoterController.next();

		applyPromoter(vf, firstPromoter.promoter);
		applyPromoter(sf, secondPromoter.promoter);

		vf.setLinksClickable(true);
		if (vf.getLinksClickable())
			vf.setMovementMethod(LinkMovementMethod.getInstance());

		sf.setLinksClickable(true);
		if (sf.getLinksClickable())
			sf.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	private void addMarqueeView(ViewGroup root){
		MarqueeWebView view = new MarqueeWebView(context);
		view.setBackgroundColor(0);
		view.setData(dataService, promoters);
		root.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	
	/**
	 * Whichever view is current, the other one receives the next item and its holder field is
	 * updated. This keeps the item that PromoterClickSpan dispatches in step with the text shown.
	 */
	protected void showNextPromoter() {
		TextView target = null;
		TextView cur = (TextView) flipper.getCurrentView();
		ExchangeItems.Item promoter = promoterController.next();
		if (cur != null && cur == firstView) {
			target = this.secondView;
			sendReport(firstPromoter);
			secondPromoter = promoter;
		} else {
			target = firstView;
			sendReport(secondPromoter);
			firstPromoter = promoter;
		}
		applyPromoter(target, promoter.promoter);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		showNextPromoter();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
	
	/**
	 * Null or empty data is ignored. The queue is built before the filtered list is checked for
	 * emptiness.
	 */
	void handleData(List data){
		if(data != null && data.size() > 0){
			this.promoters = filterPromoters(data);
			promoterController = new PromoterQueue(promoters);
			if (promoters == null || promoters.size() == 0) {
				return;
			}
			// After trimming, "text_marquee" selects the marquee view. Any other display type
			// selects the flipper.
			if(TextFlipAdapter.MARQUEE_DISPLAY_TYPE.equals(dataService.displayType.trim())){
				addMarqueeView(container);
			}else{
				buildView(container);
			}
		}
	}

	protected void buildView(ViewGroup root) {
		TextView vf, sf;
		// timeLine[2] and timeLine[3] record the start and end of view building.
		dataService.timeLine[2] = System.currentTimeMillis();
		flipper = new ViewFlipper(context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// The flip interval is 3000 ms in debug mode; otherwise it is the configured refresh
		// interval.
		flipper.setFlipInterval(ExchangeConstants.DEBUG_MODE ? 3000 : ExchangeConstants.REFRESH_INTERVAL);
		flipper.setLayoutParams(params);

		vf = new TextView(context);
		params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		vf.setSingleLine(true);
		vf.setTextColor(BLACK_COLOR);
		vf.setEllipsize(TextUtils.TruncateAt.END);
		vf.setLayoutParams(params);
		this.firstView = vf;

		sf = new TextView(context);
		params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		sf.setSingleLine(true);
		sf.setTextColor(BLACK_COLOR);
		sf.setEllipsize(TextUtils.TruncateAt.END);
		sf.setLayoutParams(params);
		this.secondView = sf;

		initTextViews();
		setupAnimations(flipper);
		flipper.addView(vf);
		flipper.addView(sf);
		// With only one item the flipper does not start, so the first view stays shown.
		if (promoters.size() > 1) {
			flipper.startFlipping();
		}
		root.addView(flipper);
		dataService.timeLine[3] = System.currentTimeMillis();
		// Reports the first view's item once at build time. Later reports come from
		// showNextPromoter.
		sendReport(firstPromoter);
	}
}
