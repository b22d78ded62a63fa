/*
 * Creates and upgrades the app's SQLite schema. The schema has a resource table and four
 * per-language score tables with identical columns. onCreate uses CREATE TABLE IF NOT EXISTS.
 * onUpgrade drops all five tables and rebuilds them through onCreate, so any version change erases
 * every stored resource and score. SpeechDao picks among these tables by name through the public
 * constants.
 */
package com.obretia.dailyspeech.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obretia.dailyspeech.model.ScoreRecord;
import com.obretia.dailyspeech.model.SpeechResource;
import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.Logger;

public class SpeechDbHelper extends SQLiteOpenHelper {
	/**
	 * The table names here are referenced directly in SQL by SpeechDao, so renaming one orphans
	 * existing data under the old name.
	 */
	public static final String TABLE_RESOURCE = "tb_resource"; 
	public static final String TABLE_EN = "tb_EN";
	public static final String TABLE_FR = "tb_FR";
	public static final String TABLE_JP = "tb_JP";
	public static final String TABLE_KR = "tb_KR";

	public SpeechDbHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
		super(context, name, cursorFactory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// tid is UNIQUE NOT NULL, so a second insert with the same tid fails. An integer primary
		// key column aliases the rowid, which insert returns.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RESOURCE + "(" + SpeechResource.COL_ID
				+ " integer primary key," + SpeechResource.COL_TID + " integer UNIQUE NOT NULL,"
				+ SpeechResource.COL_SENTENCE + " varchar," + SpeechResource.COL_TRANS + " varchar,"
				+ SpeechResource.COL_MEDIA_URL + " varchar," + SpeechResource.COL_SENTENCE_POINT
				+ " varchar," + SpeechResource.COL_LANGS + " varchar," + SpeechResource.COL_DATE
				+ " varchar)");

		// The UNIQUE key column allows one row per tid-uid pair. Text columns default to '' and
		// int columns to 0, so any column left out of an insert reads as these values rather than
		// NULL.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EN + "(" + ScoreRecord.COL_ID + " integer primary key,"
				+ ScoreRecord.COL_TID + " integer," + ScoreRecord.COL_UID + " varchar," + ScoreRecord.COL_SID
				+ " varchar," + ScoreRecord.COL_UNIQUE_KEY + " varchar UNIQUE,"
				+ ScoreRecord.COL_SENTENCE + " varchar DEFAULT ''," + ScoreRecord.COL_PUB_DATE
				+ " varchar DEFAULT ''," + ScoreRecord.COL_COMP_DATE
				+ " varchar DEFAULT ''," + ScoreRecord.COL_IS_DONE + " int DEFAULT 0,"
				+ ScoreRecord.COL_THOUGHTS + " varchar DEFAULT ''," + ScoreRecord.COL_AUDIO_URL
				+ " varchar DEFAULT ''," + ScoreRecord.COL_SELF_SCORE + " int DEFAULT 0,"
				+ ScoreRecord.COL_SCORE + " int DEFAULT 0" + ")");
		// This definition matches the TABLE_EN one, and SpeechDao writes the same columns to
		// whichever table is chosen, so all four must change together.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FR + "(" + ScoreRecord.COL_ID + " integer primary key,"
				+ ScoreRecord.COL_TID + " integer," + ScoreRecord.COL_UID + " varchar," + ScoreRecord.COL_SID
				+ " varchar," + ScoreRecord.COL_UNIQUE_KEY + " varchar UNIQUE,"
				+ ScoreRecord.COL_SENTENCE + " varchar DEFAULT ''," + ScoreRecord.COL_PUB_DATE
				+ " varchar DEFAULT ''," + ScoreRecord.COL_COMP_DATE
				+ " varchar DEFAULT ''," + ScoreRecord.COL_IS_DONE + " int DEFAULT 0,"
				+ ScoreRecord.COL_THOUGHTS + " varchar DEFAULT ''," + ScoreRecord.COL_AUDIO_URL
				+ " varchar DEFAULT ''," + ScoreRecord.COL_SELF_SCORE + " int DEFAULT 0,"
				+ ScoreRecord.COL_SCORE + " int DEFAULT 0" + ")");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_JP + "(" + ScoreRecord.COL_ID + " integer primary key,"
				+ ScoreRecord.COL_TID + " integer," + ScoreRecord.COL_UID + " varchar," + ScoreRecord.COL_SID
				+ " varchar," + ScoreRecord.COL_UNIQUE_KEY + " varchar UNIQUE,"
				+ ScoreRecord.COL_SENTENCE + " varchar DEFAULT ''," + ScoreRecord.COL_PUB_DATE
				+ " varchar DEFAULT ''," + ScoreRecord.COL_COMP_DATE
				+ " varchar DEFAULT ''," + ScoreRecord.COL_IS_DONE + " int DEFAULT 0,"
				+ ScoreRecord.COL_THOUGHTS + " varchar DEFAULT ''," + ScoreRecord.COL_AUDIO_URL
				+ " varchar DEFAULT ''," + ScoreRecord.COL_SELF_SCORE + " int DEFAULT 0,"
				+ ScoreRecord.COL_SCORE + " int DEFAULT 0" + ")");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_KR + "(" + ScoreRecord.COL_ID + " integer primary key,"
				+ ScoreRecord.COL_TID + " integer," + ScoreRecord.COL_UID + " varchar," + ScoreRecord.COL_SID
				+ " varchar," + ScoreRecord.COL_UNIQUE_KEY + " varchar UNIQUE,"
				+ ScoreRecord.COL_SENTENCE + " varchar DEFAULT ''," + ScoreRecord.COL_PUB_DATE
				+ " varchar DEFAULT ''," + ScoreRecord.COL_COMP_DATE
				+ " varchar DEFAULT ''," + ScoreRecord.COL_IS_DONE + " int DEFAULT 0,"
				+ ScoreRecord.COL_THOUGHTS + " varchar DEFAULT ''," + ScoreRecord.COL_AUDIO_URL
				+ " varchar DEFAULT ''," + ScoreRecord.COL_SELF_SCORE + " int DEFAULT 0,"
				+ ScoreRecord.COL_SCORE + " int DEFAULT 0" + ")");
		Logger.debug(AppConfig.APP_DIR_NAME, "DB->onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The tables are dropped whatever oldVersion is. No data is carried over.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESOURCE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EN);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_JP);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FR);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_KR);
		// Rebuilding through onCreate keeps the upgraded schema identical to a fresh install.
		onCreate(db);
		Logger.debug(AppConfig.APP_DIR_NAME, "DB->onUpgrade");
	}
}
