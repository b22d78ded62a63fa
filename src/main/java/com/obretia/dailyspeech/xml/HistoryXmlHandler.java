/*
 * Turns a response of Table elements into ScoreRecord objects and adds each to the caller's list.
 * startElement, characters and endElement share currentElement, text and currentItem. The record
 * is created when a Table opens, filled field by field as each child closes, and added when Table
 * closes. Grade and Estimate are parsed as integers. DateAdded is cut to at most its first ten
 * characters.
 */
package com.obretia.dailyspeech.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.obretia.dailyspeech.model.ScoreRecord;

public class HistoryXmlHandler extends DefaultHandler{
	/**
	 * The constructor replaces this list with the caller's, and completed records are appended to
	 * it.
	 */
	private List items = new ArrayList(); // 装载素材对象的数组链
	private String currentElement;
	private ScoreRecord currentItem;
	private String text = "";
	
	public HistoryXmlHandler(List itemList){
		super();
		this.items = itemList;
	}	
		
	@Override
	public void characters(char[] ch, int start, int length){
		String tmpString = new String(ch, start, length);
		// After a closing tag, currentElement still names that tag, so text between tags is
		// gathered as well; startElement drops it, so indentation stays out of the next value.
		tmpString = tmpString.replaceAll("\n", "").replaceAll("\t", "");
		if ("TID".equals(currentElement)) {
			text = text + tmpString;
		} else if ("Grade".equals(currentElement)) {
			text = text + tmpString;
		} else if ("Estimate".equals(currentElement)) {
			text = text + tmpString;
		} else if ("DateAdded".equalsIgnoreCase(currentElement)) {
			text = text + tmpString;
		} else if ("Thoughts".equals(currentElement)) {
			text = text + tmpString;
		} else if ("PubDate".equals(currentElement)) {
			text = text + tmpString;
		} else if ("AudioUrl".equals(currentElement)) {
			text = text + tmpString;
		} else if("Sentence".equals(currentElement)) { 
			text = text + tmpString;
		} else if("ID".equals(currentElement)){
			text = text + tmpString;
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		currentElement = qName;
		if ("Table".equals(currentElement)) {
			// A record is appended only when the closing tag is exactly "Table". Opening is
			// matched without regard to case.
			items.add(currentItem);
			//把对象放进数组中去，后面要用到
		} else if ("PubDate".equals(currentElement)) {
			currentItem.setSentence(text);
			text = "";
		} else if ("TID".equals(currentElement)) {
			currentItem.setTId(text);
			text = "";
		} else if ("Grade".equals(currentElement)) {
			// An empty or non-numeric Grade or Estimate makes parseInt throw, which ends the
			// parse, and the loader returns null.
			currentItem.setScore(Integer.parseInt(text));
			text = "";
		} else if ("Estimate".equals(currentElement)) {
			currentItem.setSelfScore(Integer.parseInt(text));
			text = "";
		} else if ("DateAdded".equalsIgnoreCase(currentElement)) {
			// Keeps the first ten characters. "abcdefghijklm" becomes "abcdefghij", while a value
			// of ten or fewer characters is stored unchanged.
			if (text != null && text.length() > 9) {
				text = text.substring(0, 10);
			}
			currentItem.setCompDate(text);
			text = "";
		} else if ("Thoughts".equals(currentElement)) {
			currentItem.setSId(text);
			text = "";
		} else if ("AudioUrl".equals(currentElement)) {
			currentItem.setUniqueKey(text);
			text = "";
		} else if("Sentence".equals(currentElement)) { 
			currentItem.setUserId(text);
			text = "";
		} else if("ID".equals(currentElement)) { 
			currentItem.setPubDate(text);
			text = "";
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentElement = qName;
		text = "";
		// Each Table start replaces currentItem, so fields that close before any Table start reach
		// a null record.
		if (currentElement.equalsIgnoreCase("Table")) {
			currentItem = new ScoreRecord();
		}
		super.startElement(uri, localName, qName, attributes);
	}
}
