/*
 * Describes one practice item: sentence text, translation, media link, sentence points, language
 * and date. Local file paths and playback numbers are filled in later through setters. The COL_
 * constants name exactly the seven constructor fields, under the fields' own names. Sentence
 * points can be built up in pieces with appendSentencePoint.
 */
package com.obretia.dailyspeech.model;

import java.io.Serializable;

public class SpeechResource implements Serializable{

	public static String COL_ID = "_id";
	public static String COL_TID = "tId";
	public static String COL_SENTENCE = "sentence";
	public static String COL_TRANS = "trans";
	public static String COL_MEDIA_URL = "mediaUrl";
	public static String COL_SENTENCE_POINT = "sentencePoint";
	public static String COL_LANGS = "langs";
	public static String COL_DATE = "date";
	
	private String tId;
	private String sentence;
	private String trans;
	private String mediaUrl;
	private String sentencePoint;
	private String langs;
	/**
	 * date has neither a getter nor a setter. Only the seven-argument constructor fills it, and
	 * only toString reads it.
	 */
	private String date;
	private String localPath;
	private String localUrl;
	private String audioPath;
	/**
	 * duration, position and rating start at 0 and change only through their setters, which
	 * enforce no range.
	 */
	private int duration;
	private int position;
	private int rating;
	private String rawPoint;
	
	public SpeechResource(String tId, String sentence, String trans, String mediaUrl, String sentencePoint, String langs, String date) {
		this.tId = tId;
		this.sentence = sentence;
		this.trans = trans;
		this.mediaUrl = mediaUrl;
		this.sentencePoint = sentencePoint;
		this.langs = langs;
		this.date = date;
	}
	
	public SpeechResource() {
	}

	public String getTId() {
		return tId;
	}

	public void setRating(int rating)
	{
		this.rating = rating;
	}
	public void setTId(String tId) {
		this.tId = tId;
	}
	
	public String getSentence() {
		return sentence;
	}
	
	public void setPosition(int position)
	{
		this.position = position;
	}
	
	public void setSentence(String sentence) {
		this.sentence = sentence;
	}
	
	public String getTrans() {
		return trans;
	}
	public void setDuration(int duration)
	{
		this.duration = duration;
	}
	
	public void setTrans(String trans) {
		this.trans = trans;
	}
	public String getMediaUrl() {
		return mediaUrl;
	}
	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}
	public String getSentencePoint() {
		return sentencePoint;
	}
	/**
	 * Joins the stored text and the new text, then deletes every "null" substring. Starting from a
	 * null field, appending "12" gives "null12" and stores "12". A null argument leaves the value
	 * unchanged, and any literal "null" in real text is stripped as well.
	 */
	public void appendSentencePoint(String sentencePoint)
	{
		sentencePoint = this.sentencePoint + sentencePoint;
		this.sentencePoint = sentencePoint.replace("null", "");
	}
	public String getLangs() {
		return langs;
	}
	public void setLangs(String langs) {
		this.langs = langs;
	}
	
	
	public int getRating()
	{
		return rating;
	}
	
	public void setAudioPath(String audioPath)
	{
		this.audioPath = audioPath;
	}
	
	public int getPosition()
	{
		return position;
	}
	
	public void setLocalPath(String localPath)
	{
		this.localPath = localPath;
	}
	public int getDuration()
	{
		return duration;
	}
	
	public void setLocalUrl(String localUrl)
	{
		this.localUrl = localUrl;
	}
	public String getAudioPath()
	{
		return audioPath;
	}
	
	public void setRawPoint(String rawPoint)
	{
		this.rawPoint = rawPoint;
	}
	
	public String getLocalPath()
	{
		return this.localPath;
	}
	
	public String getLocalUrl()
	{
		return this.localUrl;
	}
	
	public String getRawPoint()
	{
		return this.rawPoint;
	}
	
	/**
	 * Leaves out the local paths, the playback numbers and rawPoint.
	 */
	@Override
	public String toString() {
		return "Resource tId="+tId+",sentence="+sentence+",trans="+trans+",mediaUrl="+mediaUrl+","+
				"sentencePoint="+sentencePoint+",langs="+langs+",date="+date;
	}
}
