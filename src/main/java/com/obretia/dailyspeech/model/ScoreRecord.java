/*
 * Carries one scoring result for a sentence: ids, the sentence text, the completion and
 * publication date strings, and two integer scores. The COL_ constants are name strings kept apart
 * from the fields, and they do not map one-to-one. COL_UID is "uId" while the field is userId, and
 * isDone, thoughts and audioUrl have constants but no field.
 */
package com.obretia.dailyspeech.model;

import java.io.Serializable;

public class ScoreRecord implements Serializable{

	public static String COL_ID = "_id";
	public static String COL_TID = "tId";
	public static String COL_UID = "uId";
	public static String COL_SID = "sId";
	public static String COL_UNIQUE_KEY = "uniqueKey";
	public static String COL_SENTENCE = "sentence";
	public static String COL_COMP_DATE = "compDate";
	public static String COL_PUB_DATE = "pubDate";
	public static String COL_IS_DONE = "isDone";
	public static String COL_SELF_SCORE = "selfScore";
	public static String COL_SCORE = "score";
	public static String COL_THOUGHTS = "thoughts";
	public static String COL_AUDIO_URL = "audioUrl";
	
	
	/**
	 * The ints default to 0, so an unset score reads as 0 rather than as missing.
	 */
	private String tId;
	private String userId; // 用户ID
	private String sId;
	private String uniqueKey;
	private String sentence; // 句子
	private String compDate; // 完成日期
	private String pubDate; // 发布日期
	private int selfScore; // 自我评分
	private int score; // 评分

	/**
	 * Leaves tId, userId, sentence and compDate null; the scores are stored as given, with no
	 * range check.
	 */
	public ScoreRecord(String sId, String uniqueKey, int selfScore, int score, String pubDate) {
		this.sId = sId;
		this.uniqueKey = uniqueKey;
		this.selfScore = selfScore;
		this.score = score;
		this.pubDate = pubDate;
	}
	
	public ScoreRecord()
	{
		
	}
	
	/**
	 * compDate comes before sentence, and sId after both, all as Strings, so swapped arguments
	 * still compile. userId stays null.
	 */
	public ScoreRecord(String tId, String compDate, String sentence, String sId, String uniqueKey, int selfScore,
			int score, String pubDate) {
		super();
		this.tId = tId;
		this.sentence = sentence;
		this.compDate = compDate;
		this.uniqueKey = uniqueKey;
		this.selfScore = selfScore;
		this.score = score;
		this.sId = sId;
		this.pubDate = pubDate;
	}

	public String getTId() {
		return tId;
	}


	public void setSelfScore(int selfScore)
	{
		this.selfScore = selfScore;
	}
	
	public void setTId(String tId) {
		this.tId = tId;
	}

	public String getUserId() {
		return userId;
	}

	public void setScore(int score)
	{
		this.score = score;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCompDate() {
		return compDate;
	}

	public void setCompDate(String date) {
		this.compDate = date;
	}
	
	
	public String getSentence() {
		return sentence;
	}

	public void setSentence(String sentence) {
		this.sentence = sentence;
	}

	public String getSId() {
		return sId;
	}

	public void setSId(String sId) {
		this.sId = sId;
	}

	public String getUniqueKey() {
		return uniqueKey;
	}

	public void setUniqueKey(String uniqueKey) {
		this.uniqueKey = uniqueKey;
	}

	public int getSelfScore()
	{
		return selfScore;
	}
	
	public void setPubDate(String date)
	{
		this.pubDate = date;
	}
	
	public int getScore()
	{
		return this.score;
	}
	
	public String getPubDate()
	{
		return this.pubDate;
	}
	
	/**
	 * Prints only tId, compDate and the two scores under the "Resource" label, so sId, uniqueKey
	 * and the sentence do not show in logs.
	 */
	@Override
	public String toString() {
		return "Resource tId=" + tId +",date="+compDate+",selfScore="+selfScore+",score="+score;
	}
}
