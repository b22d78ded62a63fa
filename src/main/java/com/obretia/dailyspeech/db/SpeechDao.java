/*
 * Reads and writes the SQLite database built by SpeechDbHelper. The database has one resource
 * table keyed by tid and shared by all languages, and one score table per language. The score
 * table is chosen by getTableName on every call. The constructor opens a writable database that
 * stays open until close. Each score insert stores "tid.uid" in a UNIQUE column, so a second
 * insert for the same pair returns -1 and updateHistory must be used instead. Every query returns
 * an open cursor that the caller must close.
 */
package com.obretia.dailyspeech.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obretia.dailyspeech.model.ScoreRecord;
import com.obretia.dailyspeech.model.SpeechResource;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.DateUtil;
import com.obretia.dailyspeech.net.Logger;

/**
 * Access to the shared resource table and the per-language score tables. The score table is picked
 * from the current language (AppConfig.currentLanguage) on every call.
 */
public class SpeechDao {
	/**
	 * These values go to SpeechDbHelper. Raising dbVersion on an installed database runs
	 * onUpgrade, which drops and recreates every table.
	 */
	private static String dbName = "hjds.db";
	private static int dbVersion = 4;
	private SpeechDbHelper helper;
	private SQLiteDatabase database;

	public SpeechDao(Context context) {
		helper = new SpeechDbHelper(context, dbName, null, dbVersion);
		database = helper.getWritableDatabase();
	}

	/**
	 * A language that matches no branch falls back to TABLE_EN. For example, LANG_FRENCH selects
	 * tb_FR.
	 */
	private String getTableName() {
		String tb = SpeechDbHelper.TABLE_EN;
		if (AppConfig.LANG_ENGLISH.equals(AppConfig.currentLanguage)) {
			tb = SpeechDbHelper.TABLE_EN;
		} else if (AppConfig.currentLanguage.equals(AppConfig.LANG_JAPANESE)) {
			tb = SpeechDbHelper.TABLE_JP;
		} else if (AppConfig.currentLanguage.equals(AppConfig.LANG_FRENCH)) {
			tb = SpeechDbHelper.TABLE_FR;
		} else if (AppConfig.currentLanguage.equals(AppConfig.LANG_KOREAN)) {
			tb = SpeechDbHelper.TABLE_KR;
		} else if (AppConfig.LANG_ENGLISH.equals(AppConfig.LANG_KOREAN)) {
			tb = SpeechDbHelper.TABLE_KR;
		}
		return tb;
	}

	/**
	 * 更新历史记录
	 */
	public int updateHistory(String tId, String uId, String sentence, String pubDate, String compDate,
			int isDone, String thoughts, String audioUrl, int score, int selfScore, String sId) {
		String tableName = getTableName();
		ContentValues cv = new ContentValues();
		cv.put(ScoreRecord.COL_IS_DONE, isDone);
		cv.put(ScoreRecord.COL_SCORE, score);
		cv.put(ScoreRecord.COL_SELF_SCORE, selfScore);
		cv.put(ScoreRecord.COL_THOUGHTS, thoughts);
		cv.put(ScoreRecord.COL_AUDIO_URL, audioUrl);
		cv.put(ScoreRecord.COL_PUB_DATE, pubDate);
		cv.put(ScoreRecord.COL_COMP_DATE, compDate);
		cv.put(ScoreRecord.COL_SENTENCE, sentence);
		cv.put(ScoreRecord.COL_SID, sId);
		// update returns the number of rows changed. It is 0 when no row has this tId and uId, and
		// nothing is inserted in that case.
		int id = database.update(tableName, cv,
				SpeechResource.COL_TID + "=? AND " + ScoreRecord.COL_UID + "=?", new String[] { tId,
						uId });
		Logger.info(AppConfig.APP_DIR_NAME, "DbHelper->updateById->更新tId:" + tId + ",uId:" + uId + "。更新返回:"
				+ id + ",pubDate=" + pubDate);
		return id;
	}

	/**
	 * 插入完成记录
	 */
	public long insertHistory(String tId, String uId, String sentence, String pubDate, String compDate,
			String thoughts, String audioUrl, int score, int selfScore, String sId) {
		ContentValues cv = new ContentValues();
		cv.put(ScoreRecord.COL_UID, uId);
		cv.put(ScoreRecord.COL_TID, tId);
		// Example: tId "20" and uId "7" give the key "20.7".
		cv.put(ScoreRecord.COL_UNIQUE_KEY, tId + "." + uId);
		cv.put(ScoreRecord.COL_COMP_DATE, compDate);
		cv.put(ScoreRecord.COL_PUB_DATE, pubDate);
		// isDone is always 1 here, whereas updateHistory writes whatever isDone it is given.
		cv.put(ScoreRecord.COL_IS_DONE, 1);
		cv.put(ScoreRecord.COL_SELF_SCORE, selfScore);
		cv.put(ScoreRecord.COL_SCORE, score);
		cv.put(ScoreRecord.COL_THOUGHTS, thoughts);
		cv.put(ScoreRecord.COL_AUDIO_URL, audioUrl);
		cv.put(ScoreRecord.COL_SENTENCE, sentence);
		cv.put(ScoreRecord.COL_SID, sId);
		String tableName = getTableName();
		// insert returns the new row id, or -1 on failure, such as a duplicate unique key.
		long r = database.insert(tableName, SpeechResource.COL_TID, cv);
		Logger.info(AppConfig.APP_DIR_NAME, "DbHelper->insertHist执行完毕，返回_id：" + r);
		return r;
	}

	/**
	 * 查询资源表
	 * @param tId
	 */
	public Cursor queryResourceById(String tId) {
		String tableName = SpeechDbHelper.TABLE_RESOURCE;
		// tid is UNIQUE in the resource table, so this cursor has at most one row.
		Cursor c = database.query(tableName, new String[] { SpeechResource.COL_TID,
				SpeechResource.COL_SENTENCE, SpeechResource.COL_TRANS,
				SpeechResource.COL_MEDIA_URL, SpeechResource.COL_SENTENCE_POINT,
				SpeechResource.COL_LANGS, SpeechResource.COL_DATE }, SpeechResource.COL_TID + "=?",
				new String[] { tId }, null, null, null);
		Logger.debug(AppConfig.APP_DIR_NAME, "DbHelper->queryById->获取c=" + c.toString());
		return c;
	}

	/**
	 * 根据语种和发布日期查询数据来源
	 */
	public Cursor queryResourceByKey(String date, String langs) {
		String tableName = SpeechDbHelper.TABLE_RESOURCE;
		Cursor c = database.query(tableName, new String[] { SpeechResource.COL_TID,
				SpeechResource.COL_SENTENCE, SpeechResource.COL_TRANS,
				SpeechResource.COL_MEDIA_URL, SpeechResource.COL_SENTENCE_POINT }, SpeechResource.COL_DATE + "=? AND "
						+ SpeechResource.COL_LANGS + "=?", new String[] { date, langs }, null, null,
				null);
		return c;
	}

	/**
	 * 获取完成的历史纪录
	 */
	public Cursor queryHistoryByUid(String uId, String sid, int type) {
		String tableName = getTableName();
		// Only finished rows (is_done 1) for this user are returned, ordered by tid from largest
		// to smallest.
		Cursor c = database.query(tableName, new String[] { ScoreRecord.COL_ID, ScoreRecord.COL_TID,
				ScoreRecord.COL_SENTENCE, ScoreRecord.COL_PUB_DATE, ScoreRecord.COL_THOUGHTS, ScoreRecord.COL_SELF_SCORE, ScoreRecord.COL_SCORE },
				ScoreRecord.COL_UID + "=? AND " + ScoreRecord.COL_IS_DONE + "=?", new String[] { uId, "1" },
				null, null, ScoreRecord.COL_TID + " DESC");
		Logger.info(AppConfig.APP_DIR_NAME, "DbHelper->queryHistByUid->c.getCount:" + c.getCount());		
		return c;
	}

	public Cursor queryHistoryByDate(String langs, String date, String uId) {
		String tb = getTableName();
		Cursor c = null;
		String sql = "";
		try {
			// The subquery finds the tid of the resource row for this language and date. If there
			// is none, it yields NULL and the outer query matches no rows, so the cursor is empty.
			sql = "SELECT " + ScoreRecord.COL_IS_DONE + "," + ScoreRecord.COL_TID + " FROM " + tb + " WHERE "
					+ ScoreRecord.COL_UID + "=?" + " AND " + ScoreRecord.COL_TID + "=(SELECT "
					+ SpeechResource.COL_TID + " FROM " + SpeechDbHelper.TABLE_RESOURCE + " WHERE "
					+ SpeechResource.COL_LANGS + "=?" + " AND " + SpeechResource.COL_DATE
					+ "=?" + ")";
			c = database.rawQuery(sql, new String[] { String.valueOf(uId), String.valueOf(langs),
					String.valueOf(date) });
			// The cursor comes back already moved to its first row. It is null if the query threw.
			c.moveToFirst();
			Logger.debug(AppConfig.APP_DIR_NAME, "DbHelper->queryByDate->联合查询，c.getCount()=" + c.getCount());
		} catch (SQLException e) { 
			Logger.error(AppConfig.APP_DIR_NAME, "DbHelper->queryByDate->查询失败，错误信息" + e.toString());
		}
		return c;
	}

	public void close() {
		database.close();
		helper.close();
	}

	/**
	 * 插入资源信息
	 */
	public boolean insertResource(String tid, String sentence, String trans, String mediaUrl,
			String sentencePoint, String langs, String date) {
		ContentValues v = new ContentValues();
		v.put(SpeechResource.COL_TID, tid);
		v.put(SpeechResource.COL_SENTENCE, sentence);
		v.put(SpeechResource.COL_TRANS, trans);
		v.put(SpeechResource.COL_MEDIA_URL, mediaUrl);
		v.put(SpeechResource.COL_SENTENCE_POINT, sentencePoint);
		v.put(SpeechResource.COL_LANGS, langs);
		v.put(SpeechResource.COL_DATE, date);
		// Returns false when the insert fails, for example when a resource row with this tid
		// already exists.
		Long r = database.insert(SpeechDbHelper.TABLE_RESOURCE, SpeechResource.COL_TID, v);
		Logger.info(AppConfig.APP_DIR_NAME, "DbHelper->insertData->插入TB_RESOURCE，返回：" + r);
		return (r == -1) ? false : true;
	}

	/**
	 * 将资源和用户在不同表中插入，保持tId一致
	 */
	public boolean insertData(String tId, String uId, String sentence, String trans, String mediaUrl,
			String sentencePoint, String langs, int isDone, String date, int score, int selfScore,
			String thoughts, String compDate, String audioUrl, String sId) {
		boolean rtn = true;
		long r1 = 0;
		// The resource row is inserted only if no row has this tId. If it is skipped, r1 stays 0
		// and cannot make the result false.
		Cursor c = queryResourceById(tId);
		if (null == c || 0 == c.getCount()) {
			ContentValues v = new ContentValues();
			v.put(SpeechResource.COL_TID, tId);
			v.put(SpeechResource.COL_SENTENCE, sentence);
			v.put(SpeechResource.COL_TRANS, trans);
			v.put(SpeechResource.COL_MEDIA_URL, mediaUrl);
			v.put(SpeechResource.COL_SENTENCE_POINT, sentencePoint);
			v.put(SpeechResource.COL_LANGS, langs);
			v.put(SpeechResource.COL_DATE, date);
			r1 = database.insert(SpeechDbHelper.TABLE_RESOURCE, SpeechResource.COL_TID, v);
			Logger.info(AppConfig.APP_DIR_NAME, "DbHelper->insertData->插入TB_RESOURCE，返回：" + r1);
		}
		if (c != null)
			c.close();
		ContentValues cv = new ContentValues();
		cv.put(ScoreRecord.COL_TID, tId);
		cv.put(ScoreRecord.COL_UID, uId);
		cv.put(ScoreRecord.COL_UNIQUE_KEY, tId + "." + uId);
		cv.put(ScoreRecord.COL_IS_DONE, isDone);
		// The stored publish date is today's, formatted by DateUtil.formatToday(2). date goes only
		// to the resource row.
		cv.put(ScoreRecord.COL_PUB_DATE, DateUtil.formatToday(2));
		cv.put(ScoreRecord.COL_COMP_DATE, compDate);
		cv.put(ScoreRecord.COL_SCORE, score);
		cv.put(ScoreRecord.COL_SELF_SCORE, selfScore);
		cv.put(ScoreRecord.COL_THOUGHTS, thoughts);
		cv.put(ScoreRecord.COL_AUDIO_URL, audioUrl);
		cv.put(ScoreRecord.COL_SID, sId);

		String tableName = getTableName();
		long r2 = database.insert(tableName, SpeechResource.COL_TID, cv);
		Logger.info(AppConfig.APP_DIR_NAME, "DbHelper->insertData->插入TB_USER，返回：" + r2);
		// The two inserts are not in a transaction, so a resource row written here stays even if
		// the score insert fails.
		if (-1 == r1 || r2 == -1) {
			rtn = false;
		}
		return rtn;
	}

	/**
	 * 获取有数据的日期
	 */
	public Cursor queryHistoryDates(String uId) {
		Cursor c = null;
		String tableName = getTableName();
		// Returns the completion dates of the user's finished rows, newest first. Returns null if
		// the query throws.
		String sql = "SELECT " + ScoreRecord.COL_COMP_DATE + " FROM " + tableName + " WHERE "
				+ ScoreRecord.COL_UID + "=? AND "
				+ ScoreRecord.COL_IS_DONE + " = '1'  ORDER BY " + ScoreRecord.COL_COMP_DATE + " DESC ";
		try {
			c = database.rawQuery(sql, new String[] { uId });
		} catch (SQLException e) {
			Logger.error(AppConfig.APP_DIR_NAME, e.toString());
		}
		return c;
	}

	/**
	 * 查询完成记录
	 */
	public Cursor queryHistory(String daytId, String uId) {
		String tableName = getTableName();

		// daytId is matched against the tid column. Finished and unfinished rows are both
		// returned.
		Cursor c = database.query(tableName, new String[] { ScoreRecord.COL_SENTENCE,
				ScoreRecord.COL_COMP_DATE, ScoreRecord.COL_PUB_DATE, ScoreRecord.COL_SELF_SCORE, ScoreRecord.COL_SCORE, ScoreRecord.COL_THOUGHTS, ScoreRecord.COL_AUDIO_URL,
				ScoreRecord.COL_SID }, ScoreRecord.COL_UID + "=? AND " + ScoreRecord.COL_TID + "=?",
				new String[] { uId, daytId }, null, null, null);

		return c;
	}

}
