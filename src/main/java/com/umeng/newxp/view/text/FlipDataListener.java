/*
 * Forwards the result of the asynchronous request, started in the TextFlipAdapter constructor, to
 * that adapter's handleData.
 */
package com.umeng.newxp.view.text;

import com.umeng.common.ufp.Log;
import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.XpListenersCenter;

import java.util.List;

class FlipDataListener implements XpListenersCenter.ExchangeDataRequestListener {
		private final TextFlipAdapter owner;

		FlipDataListener(TextFlipAdapter owner) {
			this.owner = owner;
		}

		@Override
		public void dataReceived(int resultCode, List data) {
			// Code 0 is only logged. Any other code passes the list on, and handleData then checks
			// it for null or empty.
			if (resultCode == 0) {
				Log.log(ExchangeConstants.LOG_TAG,"failed to get request data");
			} else {
				owner.handleData(data);
			}
		}
	}
