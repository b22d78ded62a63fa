/*
 * Clickable span over a title in one of TextFlipAdapter's two flipper TextViews. It draws the text
 * in the item's colour, and on click it dispatches the item the adapter currently holds for that
 * view.
 */
package com.umeng.newxp.view.text;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.umeng.common.ufp.Log;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.ClickDispatcher;

class PromoterClickSpan extends ClickableSpan {
		final TextFlipAdapter owner;
		final Promoter promoter;

		PromoterClickSpan(TextFlipAdapter owner, Promoter promoter) {
			this.owner = owner;
			this.promoter = promoter;
		}

		@Override
		public void onClick(View widget) {
			// A click on firstView dispatches firstPromoter. Any other widget, including null,
			// dispatches secondPromoter. The span's own promoter is used only for the colour.
			boolean isfirst = widget != null? widget == owner.firstView : false;
			ClickDispatcher.dispatch(isfirst ? owner.firstPromoter : owner.secondPromoter, owner.context, owner.dataService,false,0);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			int color = Color.BLACK;
			try{
				// A colour string that cannot be parsed is logged and falls back to black.
				color = Color.parseColor(promoter.text_color);
			}catch (Exception e) {
				Log.e(ExchangeConstants.LOG_TAG, "Parse color error;[parse code:"+promoter.text_color+"]");
			}
			ds.setColor(color);
			ds.setUnderlineText(false); // 去掉下划线
		}
	}
