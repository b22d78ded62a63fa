/*
 * Turns a response of Table elements into SentenceInfo objects and adds them to the caller's list.
 * It follows the same pattern as the other handlers: startElement clears the buffer and creates an
 * item at Table, characters gathers text for known tags, and endElement stores that text and
 * clears it. Every value, including Estimate and Grade, is stored as a string without parsing, so
 * empty elements give "" and never cause an exception.
 */
package com.obretia.dailyspeech.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.obretia.dailyspeech.model.SentenceInfo;

public class RankingXmlHandler extends DefaultHandler{

	/**
	 * The constructor swaps in the caller's list, and each finished SentenceInfo is added to it.
	 */
	private List items = new ArrayList(); // 装载素材对象的数组链
	private String currentElement;
	private SentenceInfo currentItem;
	private String text = "";
	
	public RankingXmlHandler(List itemList){
		super();
		this.items = itemList;
	}	
		
	@Override
	public void characters(char[] ch, int start, int length){
		String tmpString = new String(ch, start, length);
		// Newlines and tabs are removed from each chunk. Text between tags is also gathered while
		// currentElement still names the last closed tag; startElement drops it.
		tmpString = tmpString.replaceAll("\n", "").replaceAll("\t", "");
		if("TID".equals(currentElement)) { 
			text = text + tmpString;
		} else if("UserID".equals(currentElement)) { 
			text = text + tmpString; 
		} else if("UserName".equals(currentElement)) { 
			text = text + tmpString;
		} else if("AudioUrl".equalsIgnoreCase(currentElement)){
			text = text + tmpString;
		} else if("Estimate".equals(currentElement)){
			text = text + tmpString;
		}else if("Thoughts".equals(currentElement)){
			text = text + tmpString;
		}else if("Grade".equals(currentElement)){
			text = text + tmpString;
		}else if("ID".equals(currentElement)){
			text = text + tmpString;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		this.currentElement = qName;
		if ("Table".equals(currentElement)) {
			items.add(currentItem);
			//把对象放进数组中去，后面要用到
		}else if("TID".equals(currentElement)){//TID 句子ID
			currentItem.setSentenceId(text);
			text = "";
		} else if("UserID".equals(currentElement)){// 用户ID
			// UserID goes to setSentence and UserName to setNote. The later tags also feed setters
			// with unrelated names, for example Grade goes to setImageUrl.
			currentItem.setSentence(text);
			text = "";
		}else if("UserName".equals(currentElement)){//用户名
			currentItem.setNote(text);
			text = "";
		}else if("AudioUrl".equalsIgnoreCase(currentElement)){
			currentItem.setAudioUrl(text);
			text = "";
		}else if("Estimate".equals(currentElement)){
			currentItem.setLangs(text);
			text = "";
		}else if("Thoughts".equals(currentElement)){
			currentItem.setDate(text);
			text = "";
		}else if("Grade".equals(currentElement)){
			currentItem.setImageUrl(text);
			text = "";
		}else if("ID".equals(currentElement)){
			currentItem.setTranslation(text);
			text = "";
		}
		

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentElement = qName;
		text = "";
		// Table starts are matched without regard to case, but only an exact "Table" close appends
		// the item.
		if (currentElement.equalsIgnoreCase("Table")) {
			currentItem = new SentenceInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}
}
