/*
 * Scores recognised text against a reference answer as the share of its units found in the answer
 * in order, returned as a whole-number string. Japanese compares single characters, while other
 * languages compare lower-cased words split on spaces; punctuation is removed only from the
 * recognised text.
 */
package com.obretia.dailyspeech.net;

import java.text.DecimalFormat;

/**
 * 计算语音识别结果的得分
 * 
 */
public class SpeechScorer {

	/**
	 * Returns "0" whenever answer is null, in either language branch.
	 */
	public static String calculateScore(String msgContent, String answer) {

		String score = "0";
		// 去除符号
		String[] symbol = new String[] { ",", "\\.", "\\?", ";", "!", "，", "。",
				"？", "！", "；" };
		for (int i = 0; i < symbol.length; i++) {
			// replaceAll takes a regex, which is why the dot and question mark are escaped.
			msgContent = msgContent.replaceAll(symbol[i], "");
		}

		// 判断语言类型
		if ("jp".equals(AppConfig.currentLanguage)) {
			// 日语处理
			int matchingCount = 0;
			char[] msgContentSub = msgContent.toCharArray();// 字串切割

			if (answer != null) {
				char[] resourcContentSub = answer.toCharArray();// 字串切割

				// j is where the next search in the answer starts, so matches must follow the
				// answer's order and each answer character counts at most once; an unmatched
				// character leaves j unchanged.
				int j = 0;
				for (int i = 0; i < msgContentSub.length; i++) {
					for (int y = j; y < resourcContentSub.length; y++) {
						if (msgContentSub[i] == resourcContentSub[y]) {
							System.out.println(msgContentSub[i]);
							matchingCount++;
							j = y + 1;
							break;
						}
					}
				}

				double result = ((double) matchingCount
						/ (double) msgContentSub.length * 100);

				DecimalFormat df = new DecimalFormat("0");
				score = df.format(result);
				Logger.log(AppConfig.APP_DIR_NAME, "resultFactory->返回分数:" + score);
			}

		} else {
			int matchingCount = 0;
			msgContent = msgContent.toLowerCase();
			String[] msgContentSub = msgContent.split(" ");// 字串切割

			if (answer != null) {
				answer = answer.toLowerCase();
				String[] resourcContentSub = answer.split(" ");// 字串切割

				// Same in-order greedy matching as the Japanese branch, applied to whole words
				// instead of characters.
				int j = 0;
				for (int i = 0; i < msgContentSub.length; i++) {
					for (int y = j; y < resourcContentSub.length; y++) {
						if (msgContentSub[i].equals(resourcContentSub[y])) {
							matchingCount++;
							j = y + 1;
							break;
						}
					}
				}

				double result = ((double) matchingCount
						/ (double) msgContentSub.length * 100);

				DecimalFormat df = new DecimalFormat("0");
				score = df.format(result);
				Logger.log(AppConfig.APP_DIR_NAME, "resultFactory->返回分数:" + score);
			}

		}

		return score;
	}
}
