/*
 * Holds one day's sentence entry as a plain Serializable bean: its id, text, translation, note,
 * audio and image links, language code and date. Each value is stored and returned unchanged.
 */
package com.obretia.dailyspeech.model;

import java.io.Serializable;

/**
 * Every field is a String that starts null, the id and date included. Nothing here parses, checks
 * or trims them, so callers must handle missing values. With no equals or hashCode, two entries
 * with equal fields still compare as different objects.
 */
public class SentenceInfo implements Serializable {

	// 音频id
	private String sentenceId;
	// 音频对应文字
	private String sentence;
	// 音频对应中文意思
	private String translation;
	// 音频的笔记信息
	private String note;
	// 音频的下载链接
	private String audioUrl;
	// 图片的链接
	private String imageUrl;
	// 音频的语言版本
	private String langs;
	// 当前音频的日期
	private String date;

	public String getSentenceId() {
		return sentenceId;
	}

	public void setSentenceId(String sentenceId) {
		this.sentenceId = sentenceId;
	}

	public String getSentence() {
		return sentence;
	}

	public void setSentence(String sentence) {
		this.sentence = sentence;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLangs() {
		return langs;
	}

	public void setLangs(String langs) {
		this.langs = langs;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTranslation() {
		return translation;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}
}
