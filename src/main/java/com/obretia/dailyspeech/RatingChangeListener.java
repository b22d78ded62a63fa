/*
 * Converts the star rating into the 0-100 score kept in SubmitActivity.score each time the rating
 * changes.
 */
package com.obretia.dailyspeech;

import android.widget.RatingBar;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.Logger;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final SubmitActivity activity;
	
	RatingChangeListener(SubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		ratingBar.setRating(rating);
		
		//评分需要0-100的分数！按照星数来赋分！
		double temp = rating;
		double ratio = temp / 5;//使用变量double转化的精准性
		// The cast truncates; 4 stars gives 4/5 = 0.8, times 100 = 80, and 5 stars gives 100.
		activity.score = (int) (ratio * 100);//5分为100分制
		Logger.debug(AppConfig.APP_DIR_NAME, "分数：" + activity.score);
	}
}
