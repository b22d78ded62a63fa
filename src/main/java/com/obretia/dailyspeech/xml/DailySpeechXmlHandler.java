/*
 * Turns a server XML response into one SpeechResource per DaySpeak element and adds each to the
 * list passed to the constructor. The three SAX callbacks share currentElement, text and
 * currentItem. startElement records the tag, clears text and starts a new item at DaySpeak.
 * characters gathers text only while a collected tag is current. endElement passes the gathered
 * text to the setter for that tag, then clears it. Because of that shared state, an instance can
 * serve only one parse at a time.
 */
package com.obretia.dailyspeech.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.obretia.dailyspeech.model.SpeechResource;

public class DailySpeechXmlHandler extends DefaultHandler{

	/**
	 * The constructor replaces this list with the caller's, so the caller reads the parsed items
	 * from its own list once the parse ends.
	 */
	private List items = new ArrayList(); // 装载素材对象的数组链
	private String currentElement;
	private SpeechResource currentItem;
	/**
	 * Text builds up across calls to characters, because SAX may split one element's text into
	 * several chunks.
	 */
	private String text = "";
	
	public DailySpeechXmlHandler(List itemList){
		super();
		this.items = itemList;
	}	
		
	@Override
	public void characters(char[] ch, int start, int length){
		String tmpString = new String(ch, start, length);
		// Only newlines and tabs are removed; spaces and carriage returns stay in the value.
		tmpString = tmpString.replaceAll("\n", "").replaceAll("\t", "");
		if ("TID".equals(currentElement)) {
			text = text + tmpString;
		} else if ("Sentence".equals(currentElement)) {
			text = text + tmpString;
		} else if ("Trans".equals(currentElement)) {
			text = text + tmpString;
		} else if ("MediaUrl".equals(currentElement)) {
			text = text + tmpString;
		} else if("Content".equals(currentElement)) { 
			// not collected
		} else if("SentencePoint".equals(currentElement)){
			text = text + tmpString;
		} else if("Creator".equals(currentElement) || "Speaker".equals(currentElement)){
			// not collected
		} else if ("Langs".equals(currentElement)) {
			text = text + tmpString;
		} else if ("SpeakerImageUrl".equals(currentElement) || "SpeakerLinkUrl".equals(currentElement)) {
			// not collected
		} else if ("isDone".equals(currentElement)) {
			text = text + tmpString;
		} else if("Grade".equals(currentElement)){
			text = text + tmpString;
		} else if("Estimate".equals(currentElement)){
			text = text + tmpString;
		}else if("Thoughts".equals(currentElement)){
			text = text + tmpString;
		}else if("DateAdded".equals(currentElement)){
			text = text + tmpString;
		}else if("AudioUrl".equals(currentElement)){
			text = text + tmpString;
		}else if("ID".equals(currentElement)){
			text = text + tmpString;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// After a closing tag, currentElement still names that tag, so whitespace between tags is
		// gathered too; the next startElement drops it.
		this.currentElement = qName;
		if ("DaySpeak".equals(currentElement)) {
			// The list gets the object built since the last DaySpeak start. Collected tags must
			// sit inside a DaySpeak, because a setter called before any DaySpeak start finds
			// currentItem null.
			items.add(currentItem);
			//把对象放进数组中去，后面要用到
		} else if ("TID".equals(currentElement)) {
			currentItem.setTId(text);
			text = "";
		} else if ("Sentence".equals(currentElement)) {
			currentItem.setSentence(text);
			text = "";
		} else if ("Trans".equals(currentElement)) {
			currentItem.setTrans(text);
			text = "";
		} else if ("MediaUrl".equals(currentElement)) {
			currentItem.setMediaUrl(text);
			text = "";
		} else if("Content".equals(currentElement)) { 
			// not stored
		} else if("SentencePoint".equals(currentElement)){
			// Each SentencePoint element is passed to appendSentencePoint instead of a plain
			// setter.
			currentItem.appendSentencePoint(text);
			text = "";
		} else if("Creator".equals(currentElement) || "Speaker".equals(currentElement)){
			// not stored
		} else if ("Langs".equals(currentElement)) {
			currentItem.setLangs(text);
			text = "";
		} else if ("SpeakerImageUrl".equals(currentElement) || "SpeakerLinkUrl".equals(currentElement)) {
			// not stored
		} else if ("isDone".equals(currentElement)) {
			// Only the exact text "True" gives rating 1, while "true", an empty value or a padded
			// value gives 0.
			if ("True".equals(text))
				currentItem.setRating(1);
			else
				currentItem.setRating(0);
			text = "";
		} else if("Grade".equals(currentElement)){
			// parseInt fails on empty or non-numeric text, for example an empty Grade element. The
			// exception leaves the parse, and the loader then returns null for the whole response.
			currentItem.setPosition(Integer.parseInt(text));
			text = "";
		} else if("Estimate".equals(currentElement)){
			currentItem.setDuration(Integer.parseInt(text));
			text = "";
		}else if("Thoughts".equals(currentElement)){
			// Thoughts, DateAdded, AudioUrl and ID go to setAudioPath, setLocalPath, setLocalUrl
			// and setRawPoint, so the tag and setter names do not match here.
			currentItem.setAudioPath(text);
			text = "";
		}else if("DateAdded".equals(currentElement)){
			currentItem.setLocalPath(text);
			text = "";
		}else if("AudioUrl".equals(currentElement)){
			currentItem.setLocalUrl(text);
			text = "";
		}else if("ID".equals(currentElement)){
			currentItem.setRawPoint(text);
			text = "";
		}
		
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentElement = qName;
		// Clearing here drops the whitespace gathered after the previous closing tag, so each
		// value holds only its own element's text.
		text = "";
		if ("DaySpeak".equals(currentElement)) {
			currentItem = new SpeechResource();
		}
		super.startElement(uri, localName, qName, attributes);
	}
}
