/*
 * Fetches XML by posting form parameters to one configured address and parses it into a list with
 * one of three SAX handlers. Each public get method posts, logs the raw reply and parses it if it
 * is not blank. It returns the list, or null when the reply is blank, the request throws, or the
 * parse fails. A reply that parses but holds no record elements gives an empty list. Every parse
 * builds its own factory, reader, handler and list, so no state is carried between calls.
 */
package com.obretia.dailyspeech.xml;

import com.obretia.dailyspeech.net.AppConfig;
import com.obretia.dailyspeech.net.HttpUtil;
import com.obretia.dailyspeech.net.Logger;
import com.obretia.dailyspeech.net.StringHelper;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Xml数据加载类
 * 
 */
public class SpeechXmlLoader {

	// Keeps the parser from resolving external entities in server responses
	private static void disableExternalEntities(XMLReader xmlReader) {
		// Each feature is switched off on its own. A parser that rejects one throws a SAXException
		// subtype, which is caught so the other feature and the parse still go ahead.
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities" };
		for (String feature : features) {
			try {
				xmlReader.setFeature(feature, false);
			} catch (SAXException e) {
				// feature not supported by this parser
			}
		}
	}

	/**
	 * The handler fills itemList during parse. Any exception from the parser or the handler, such
	 * as a NumberFormatException from a numeric field, replaces the whole list with null, so
	 * partial results are never returned.
	 */
	private List parseDailyXml(String xmlString) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		List itemList = new ArrayList(); // items array
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			// Must run before parse, since features set during a parse are not applied to it.
			disableExternalEntities(xmlReader);
			DailySpeechXmlHandler dailyXmlHandler = new DailySpeechXmlHandler(
					itemList);
			xmlReader.setContentHandler(dailyXmlHandler);
			// The XML is read as characters from the string, so an encoding declared in the
			// document is not used to decode it.
			InputSource is = new InputSource(new StringReader(xmlString));
			xmlReader.parse(is);
		} catch (Exception e) {
			itemList = null;
			Logger.error(AppConfig.APP_DIR_NAME,
					"initXML->parse->xml解析失败，返回null，错误信息:" + e.toString());
			e.printStackTrace();
		}
		return itemList;
	}

	/**
	 * Works like parseDailyXml but uses HistoryXmlHandler, giving ScoreRecord items.
	 */
	private List parseHistoryXml(String xmlString) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		List itemList = new ArrayList(); // items array
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			disableExternalEntities(xmlReader);
			HistoryXmlHandler historyXmlHandler = new HistoryXmlHandler(
					itemList);
			xmlReader.setContentHandler(historyXmlHandler);
			InputSource is = new InputSource(new StringReader(xmlString));
			xmlReader.parse(is);
		} catch (Exception e) {
			itemList = null;
			Logger.error(AppConfig.APP_DIR_NAME,
					"initXML->parse->xml解析失败，返回null，错误信息:" + e.toString());
			e.printStackTrace();
		}
		return itemList;
	}

	/**
	 * Works like parseDailyXml but uses RankingXmlHandler, giving SentenceInfo items.
	 */
	private List parseRankingXml(String xmlString) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		List itemList = new ArrayList(); // items array
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			disableExternalEntities(xmlReader);
			RankingXmlHandler rankingXmlHandler = new RankingXmlHandler(
					itemList);
			xmlReader.setContentHandler(rankingXmlHandler);
			InputSource is = new InputSource(new StringReader(xmlString));
			xmlReader.parse(is);
		} catch (Exception e) {
			itemList = null;
			Logger.error(AppConfig.APP_DIR_NAME,
					"initXML->parse->xml解析失败，返回null，错误信息:" + e.toString());
			e.printStackTrace();
		}
		return itemList;
	}


	/**
	 * All three public methods post to the same DAY_SPEAK_URL and differ only in the handler used,
	 * so the params must request a reply whose elements match this method's handler.
	 */
	public List getRankingData(Map params) {
		List items = null;
		try {
			String xmlReturn = HttpUtil.postForm(AppConfig.DAY_SPEAK_URL,
					params);
			Logger.debug(AppConfig.APP_DIR_NAME,
					"InitXML->getRankingData()获取的xml-->" + xmlReturn);
			// A blank reply skips parsing and leaves items null, so the caller gets the same null
			// for an empty reply as for a failure.
			if (!StringHelper.isBlank(xmlReturn)) {
				Logger.info(AppConfig.APP_DIR_NAME,
						"InitXML->getRankingData()->开始解析xml");
				items = parseRankingXml(xmlReturn);
			} else {// 当xmlReturn为空的时候，统一处理
				Logger.info(AppConfig.APP_DIR_NAME,
						"InitXML->getRankingData()->没有获取到xml，直接返回null给上层");
			}
		} catch (Exception e) {
			Logger.error(AppConfig.APP_DIR_NAME,
					"InitXML->getRankingData()->Exception错误:" + e.toString());
		}
		return items;
	}


	/**
	 * Same contract as getRankingData: null for a blank response, a failed request or a failed
	 * parse.
	 */
	public List getDailyData(Map params) {
		List items = null;
		try {
			String xmlReturn = HttpUtil.postForm(AppConfig.DAY_SPEAK_URL,
					params);
			Logger.debug(AppConfig.APP_DIR_NAME,
					"InitXML->getDailyData()获取的xml-->" + xmlReturn);
			if (!StringHelper.isBlank(xmlReturn)) {
				Logger.info(AppConfig.APP_DIR_NAME,
						"InitXML->getDailyData()->开始解析xml");
				// Records come from DaySpeak elements as SpeechResource objects.
				items = parseDailyXml(xmlReturn);
			} else {// 当xmlReturn为空的时候，统一处理
				Logger.info(AppConfig.APP_DIR_NAME,
						"InitXML->getDailyData()->没有获取到xml，直接返回null给上层");
			}
		} catch (Exception e) {
			Logger.error(AppConfig.APP_DIR_NAME,
					"InitXML->getDailyData()->Exception错误:" + e.toString());
		}
		return items;
	}

	/**
	 * Same contract as getRankingData, with ScoreRecord items from parseHistoryXml.
	 */
	public List getHistData(Map params) {
		List items = null;
		try {
			String xmlReturn = HttpUtil.postForm(AppConfig.DAY_SPEAK_URL,
					params);
			Logger.debug(AppConfig.APP_DIR_NAME,
					"InitXML->getHistData()获取的xml-->" + xmlReturn);
			if (!StringHelper.isBlank(xmlReturn)) {
				Logger.info(AppConfig.APP_DIR_NAME,
						"InitXML->getHistData()->开始解析xml");
				// Records come from Table elements, with dates cut to ten characters by the
				// handler.
				items = parseHistoryXml(xmlReturn);
			} else {// 当xmlReturn为空的时候，统一处理
				Logger.info(AppConfig.APP_DIR_NAME,
						"InitXML->getHistData()->没有获取到xml，直接返回null");
			}
		} catch (Exception e) {
			Logger.error(AppConfig.APP_DIR_NAME,
					"InitXML->getHistData()->Exception错误:" + e.toString());
		}
		return items;
	}

}
