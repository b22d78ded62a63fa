/*
 * Small string helpers: a null-tolerant trim and blank test, yyyyMMdd to dashed date formatting,
 * and the share text for a daily speech score, built from DateUtil's selected day and AppConfig's
 * current language.
 */
package com.obretia.dailyspeech.net;

public class StringHelper {
	public static String trim(String str) {
		// Null and empty input are returned unchanged instead of trimmed.
		if (str == null || str.length() == 0)
			return str;
		return str.trim();
	}

	public static String buildShareText(boolean isSelf, String username,
			String langCode, int score, String interestingUrl) {
		// The month is printed as DateUtil.currentMonth + 1; the "今天" prefix and brackets are
		// added only when the selected day is today.
		String today = DateUtil.isSelectedToday() ? ("今天("
				+ (DateUtil.currentMonth + 1) + "月" + DateUtil.currentDay + "日)")
				: (DateUtil.currentMonth + 1) + "月" + DateUtil.currentDay + "日";

		// Stays empty when the current language matches none of the four codes, so the text then
		// carries no language name.
		String lang = "";
		if (AppConfig.currentLanguage.equals(AppConfig.LANG_ENGLISH)) {
			lang = "英语";
		} else if (AppConfig.currentLanguage.equals(AppConfig.LANG_FRENCH)) {
			lang = "法语";
		} else if (AppConfig.currentLanguage.equals(AppConfig.LANG_JAPANESE)) {
			lang = "日语";
		} else if (AppConfig.currentLanguage.equals(AppConfig.LANG_KOREAN)) {
			lang = "韩语";
		}

		String adj;
		String sharpScore = "得了" + score + "分";
		String req;
		// Score bands: 0 and anything below 60 ask for advice, 60 to 79 ask others to watch, 80
		// and up ask to be beaten; for 75, adj is "得" and req is "围观".
		if (score == 0) {
			adj = "只得";
			// Only the text about another user reads sharpScore, so a score of 0 there shows 高居排行榜
			// instead of the number.
			sharpScore = "高居排行榜";
			req = "指点";
		}

		else if (score < 60) {
			adj = "只得";
			req = "指点";
		} else if (score < 80) {
			adj = "得";
			req = "围观";
		} else {
			adj = "居然得";
			req = "超越";
		}

		if (isSelf) {
			String wbText = "我做了@today@的Android版@lang@每日一说，@adj@了@score@分，求@req@~ @url@";
			return wbText.replace("@today@", today).replace("@lang@", lang)
					.replace("@adj@", adj)
					.replace("@score@", Integer.toString(score))
					.replace("@req@", req).replace("@url@", interestingUrl);
		}

		return "在青禾每日一说里转悠时发现 @username@ 在@today@的@lang@每日一说@score@，快来围观~ @url@"
				.replace("@username@", username).replace("@today@", today)
				.replace("@lang@", lang).replace("@score@", sharpScore)
				.replace("@url@", interestingUrl);
	}

	public static boolean isBlank(String string) {
		return string == null || string.trim().length() == 0;
	}

	public static String formatDate(String yyyyMMdd) {
		// Anything blank or not exactly 8 characters comes back as given; "12345678" becomes
		// "1234-56-78".
		if (isBlank(yyyyMMdd) || yyyyMMdd.length() != 8) {
			return yyyyMMdd;
		}

		return yyyyMMdd.substring(0, 4) + "-" + yyyyMMdd.substring(4, 6) + "-"
				+ yyyyMMdd.substring(6);
	}
}
