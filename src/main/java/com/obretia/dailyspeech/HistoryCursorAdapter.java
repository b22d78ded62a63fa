/*
 * Binds rows of a score-history cursor into list_item views, each showing the sentence, a
 * formatted publish date and the score prefixed with "得分：". newView inflates the layout and fills
 * it from the cursor's current row, and bindView fills an existing view the same way. Whichever
 * path CursorAdapter takes, the row ends up showing the same three fields.
 */
package com.obretia.dailyspeech;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.obretia.dailyspeech.model.ScoreRecord;
import com.obretia.dailyspeech.net.StringHelper;

class HistoryCursorAdapter extends CursorAdapter {
	final BaseHistActivity activity;
	
    public HistoryCursorAdapter(BaseHistActivity activity, Context context, Cursor c) {
        super(context, c);
        this.activity = activity;
    }
    
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    	TextView tv_content = (TextView) view.findViewById(R.id.list_item_sentence);
    	TextView tv_date = (TextView) view.findViewById(R.id.list_item_date);
    	TextView tv_score = (TextView) view.findViewById(R.id.list_item_score);
		// The date view's tag keeps the raw COL_PUB_DATE string while its text shows the
		// StringHelper.formatDate form, so code that reads the tag gets the unformatted value.
		tv_date.setTag(cursor.getString(cursor.getColumnIndex(ScoreRecord.COL_PUB_DATE)));
		tv_date.setText(StringHelper.formatDate(cursor.getString(cursor.getColumnIndex(ScoreRecord.COL_PUB_DATE))));
		tv_score.setText("得分：" + cursor.getString(cursor.getColumnIndex(ScoreRecord.COL_SCORE)));
		tv_content.setText(cursor.getString(cursor.getColumnIndex(ScoreRecord.COL_SENTENCE)));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    	// Passing parent with false takes layout parameters from the parent without attaching the
    	// view, because the list adds the view itself.
    	View view = inflater.inflate(R.layout.list_item, parent, false);
    	TextView tv_content = (TextView) view.findViewById(R.id.list_item_sentence);
    	TextView tv_date = (TextView) view.findViewById(R.id.list_item_date);
    	TextView tv_score = (TextView) view.findViewById(R.id.list_item_score);
		tv_date.setTag(cursor.getString(cursor.getColumnIndex(ScoreRecord.COL_PUB_DATE)));
		tv_date.setText(StringHelper.formatDate(cursor.getString(cursor.getColumnIndex(ScoreRecord.COL_PUB_DATE))));
		tv_content.setText(cursor.getString(cursor.getColumnIndex(ScoreRecord.COL_SENTENCE)));
		tv_score.setText("得分：" + cursor.getString(cursor.getColumnIndex(ScoreRecord.COL_SCORE)));
        return view;
    }
}
