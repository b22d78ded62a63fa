package com.obretia.dailyspeech;

import android.os.AsyncTask;
import android.view.View;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.Logger;
import com.obretia.dailyspeech.xml.SpeechXmlLoader;

import java.util.List;
import java.util.Map;

/**
 * Fetches ranking data into activity.rankItems and reports the outcome as "true" for rows,
 * "false" for an empty list, and "" for a null response.
 */
class RankFetchTask extends AsyncTask<Map, Void, String> {

    final BaseRankActivity activity;
    private List rankItems;

    RankFetchTask(BaseRankActivity baseRankActivity) {
        activity = baseRankActivity;
    }

	@Override
	protected void onPreExecute() {
		activity.progressDialog.show();
	}

	@Override
	protected String doInBackground(Map... params) {

        Logger.info(AppConfig.APP_DIR_NAME, "BaseRank->传递的参数是:"+params[0].toString());
		SpeechXmlLoader speechXmlLoader = new SpeechXmlLoader();
		// Handed to the activity only in onPostExecute: the shown list's adapter reads
		// activity.rankItems on the UI thread meanwhile.
		rankItems = speechXmlLoader.getRankingData(params[0]);

		String flag = "";
		if(rankItems != null) {
            if(rankItems.size() == 0) {
                flag = "false";
            }
            else {
                flag = "true";
            }
		} else {
			Logger.warn(AppConfig.APP_DIR_NAME, "BaseRank->网络链接错误");
            flag = "";
		}

		return flag;
	}

	@Override
	protected void onPostExecute(String result) {
		activity.progressDialog.dismiss();
		activity.rankItems = rankItems;
		// Reset on every outcome, errors included.
		if (activity.resetPending) {
			activity.resetPending = false;
		}

		if("true".equals(result)) {
            activity.buildRankList();
            // Keys and view IDs pair by index, e.g. "Grade" with R.id.tv_rank_score, so both
            // arrays must keep the same length and order.
            String keyString[] = new String[] { "UserName", "Grade", "Estimate" };
            int valueViewID[] = new int[] { R.id.tv_rank_username, R.id.tv_rank_score,
                    R.id.tv_rank_selfscore };
            activity.adapter = new RankAdapter(activity, activity.context, activity.rankMaps,
                    R.layout.ranking_item, keyString, valueViewID);

            activity.listView.setAdapter(activity.adapter);
            activity.emptyView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            // Sent only after the adapter is attached.
            activity.handler.sendEmptyMessage(0);
            Logger.info(AppConfig.APP_DIR_NAME, "BaseRank->返回的rankingData.size():"+activity.rankItems.size());
		}
        else if("false".equals(result)){
            Logger.warn(AppConfig.APP_DIR_NAME, "BaseRank->网络没有记录");
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText("暂无当日排行信息");
            activity.listView.setVisibility(View.GONE);
        }
        else if("".equals(result)) {
            Logger.warn(AppConfig.APP_DIR_NAME, "BaseRank->网络错误，无法获取数据");
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText("网络链接错误");
            activity.listView.setVisibility(View.GONE);
        }

	}
}
