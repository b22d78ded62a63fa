/*
 * Replacement for the app's backend (a stand-in, not the real service): daily items read from
 * stubs/server/daily.txt, users' records and rankings, uploaded recordings, media, the app list
 * and the update check, answered in the shapes the app's parsers read.
 */
package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves daily items, users' records and rankings, uploaded recordings and app files from memory.
 * The constructor loads tab-separated lines per language code, and a date's item is picked by its
 * epoch day modulo that language's item count, so items repeat in a cycle. daySpeak answers an
 * empty NewDataSet for an unknown language or one with no items; this matters because item would
 * otherwise take a modulo by zero. submit keeps one record per user and TID, and dayInfo, rank and
 * userSentences read those records back as DataSet-style XML built by el, which escapes &, < and >
 * and drops control characters other than newline, tab and carriage return. Uploads are kept as
 * bytes under a counter-prefixed name, while file also produces generated tones, PNGs and
 * packages. clear resets the records, the uploads and both counters, and the methods that touch
 * these maps are synchronized.
 */
class Speech {

	static final List<String> LANGS = Arrays.asList("en", "jp", "fr", "kr");
	static final String MEDIA_URL = "http://www.speechapp.example/media/";
	static final String UPLOAD_URL = "http://upload.example/records/";
	static final String FACE_URL = "http://api.example/face/";
	static final String APK_URL = "http://mobile.example/android/";
	static final DateTimeFormatter ADDED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** Apps the app list offers: alias, name, description, version, package, apk file, icon colour. */
	static final String[][] APPS = {
			{ "android_talk", "每日一说", "每天一句，开口练口语", "2.0", "com.obretia.dailyspeech", "HJSpeak.apk", "3366cc" },
			{ "android_nce", "新概念英语", "经典课文随身听", "1.5", "com.obretia.nce", "HJNce.apk", "cc6633" },
			{ "android_word", "开心背单词", "闯关记单词", "1.2", "com.obretia.words", "HJWord.apk", "339966" } };

	/** Per language, its items: sentence, translation, then the sentence points. */
	private final List<List<String[]>> items = new ArrayList<List<String[]>>();
	/** Records by userid + "/" + TID. */
	private final Map<String, Record> records = new LinkedHashMap<String, Record>();
	/** Uploaded recordings by stored name (no extension). */
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private final Accounts accounts;
	private int nextRecordId = 1;
	private int nextUpload = 1;

	static class Record {
		int id;
		String userid, tid, audioUrl, thoughts;
		int grade, estimate;
		LocalDateTime added;
	}

	Speech(Path dailyFile, Accounts accounts) {
		this.accounts = accounts;
		for (int i = 0; i < LANGS.size(); i++)
			items.add(new ArrayList<String[]>());
		try {
			for (String line : Files.readAllLines(dailyFile, StandardCharsets.UTF_8)) {
				String[] f = line.split("\t");
				if (line.startsWith("#") || f.length < 3 || !LANGS.contains(f[0]))
					continue;
				items.get(LANGS.indexOf(f[0])).add(Arrays.copyOfRange(f, 1, f.length));
			}
		} catch (IOException e) {
			throw new UncheckedIOException("stubserver: cannot read " + dailyFile.toAbsolutePath(), e);
		}
	}

	synchronized void clear() {
		records.clear();
		uploads.clear();
		nextRecordId = 1;
		nextUpload = 1;
	}

	// Daily items: a TID is the date's yyyyMMdd and the language's number 1..4, e.g. 201404161.

	private static String tid(int lang, LocalDate date) {
		return date.format(DateTimeFormatter.BASIC_ISO_DATE) + (lang + 1);
	}

	/** The language index of a TID this server gave out, or -1. */
	private static int tidLang(String tid) {
		return tid != null && tid.matches("\\d{8}[1-4]") && tidDate(tid) != null ? tid.charAt(8) - '1' : -1;
	}

	private static LocalDate tidDate(String tid) {
		return date(tid.substring(0, 8));
	}

	/** yyyyMMdd or yyyy-MM-dd; null when it is neither. */
	private static LocalDate date(String s) {
		try {
			return LocalDate.parse(String.valueOf(s).replace("-", ""), DateTimeFormatter.BASIC_ISO_DATE);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	private String[] item(String tid) {
		List<String[]> list = items.get(tidLang(tid));
		return list.get((int) Math.floorMod(tidDate(tid).toEpochDay(), (long) list.size()));
	}

	ReplacementServer.Reply daySpeak(Map<String, String> p) {
		String function = String.valueOf(p.get("functionName"));
		int lang = LANGS.indexOf(p.get("lang"));
		if (!Arrays.asList("GetDaySpeakInfo", "GetUserRank", "GetUserSentence").contains(function))
			return ReplacementServer.Reply.status(400, "unknown functionName");
		if (lang < 0 || items.get(lang).isEmpty())
			return ReplacementServer.Reply.xml("<NewDataSet/>");
		if (function.equals("GetUserRank"))
			return ReplacementServer.Reply.xml(rank(lang, date(p.get("rankDate"))));
		if (function.equals("GetUserSentence"))
			return ReplacementServer.Reply.xml(userSentences(lang, p.get("userid"), p.get("begindate")));
		return ReplacementServer.Reply.xml(dayInfo(lang, date(p.get("date")), p.get("userid")));
	}

	/** The date's item with the calling user's own record, if any. */
	private synchronized String dayInfo(int lang, LocalDate date, String userid) {
		if (date == null)
			return "<NewDataSet/>";
		String tid = tid(lang, date);
		String[] item = item(tid);
		Record r = userid == null || userid.isEmpty() ? null : records.get(userid + "/" + tid);
		StringBuilder sb = new StringBuilder("<NewDataSet>\n  <DaySpeak>");
		el(sb, "TID", tid);
		el(sb, "Sentence", item[0]);
		el(sb, "Trans", item[1]);
		el(sb, "MediaUrl", MEDIA_URL + tid + ".mp3");
		for (int i = 2; i < item.length; i++)
			el(sb, "SentencePoint", item[i]);
		el(sb, "Langs", LANGS.get(lang));
		el(sb, "isDone", r != null ? "True" : "False");
		el(sb, "Grade", r != null ? r.grade : 0);
		el(sb, "Estimate", r != null ? r.estimate : 0);
		el(sb, "Thoughts", r != null ? r.thoughts : "");
		el(sb, "DateAdded", r != null ? r.added.format(ADDED) : "");
		el(sb, "AudioUrl", r != null ? r.audioUrl : "");
		el(sb, "ID", r != null ? r.id : 0);
		return sb.append("\n  </DaySpeak>\n</NewDataSet>").toString();
	}

	/** Everyone's records of the date's item, best machine score first. */
	private synchronized String rank(int lang, LocalDate date) {
		StringBuilder sb = new StringBuilder("<NewDataSet>");
		if (date != null) {
			String tid = tid(lang, date);
			List<Record> list = new ArrayList<Record>();
			for (Record r : records.values())
				if (r.tid.equals(tid))
					list.add(r);
			list.sort(Comparator.comparingInt((Record r) -> -r.grade).thenComparingInt(r -> -r.estimate)
					.thenComparingInt(r -> r.id));
			for (Record r : list) {
				sb.append("\n  <Table>");
				el(sb, "TID", r.tid);
				el(sb, "UserID", r.userid);
				el(sb, "UserName", accounts.userName(r.userid));
				el(sb, "AudioUrl", r.audioUrl);
				el(sb, "Grade", r.grade);
				el(sb, "Estimate", r.estimate);
				el(sb, "Thoughts", r.thoughts);
				el(sb, "ID", r.id);
				sb.append("\n  </Table>");
			}
		}
		return sb.append("\n</NewDataSet>").toString();
	}

	/**
	 * One user's records in one language, newest item first. begindate (yyyy-MM-dd) is the newest
	 * completion date the app holds, which it took from DateAdded: only records added on or after
	 * it are sent.
	 */
	private synchronized String userSentences(int lang, String userid, String begindate) {
		LocalDate since = begindate == null || begindate.isEmpty() ? null : date(begindate);
		List<Record> list = new ArrayList<Record>();
		for (Record r : records.values())
			if (r.userid.equals(userid) && tidLang(r.tid) == lang
					&& (since == null || !r.added.toLocalDate().isBefore(since)))
				list.add(r);
		list.sort(Comparator.comparing((Record r) -> r.tid).reversed());
		StringBuilder sb = new StringBuilder("<NewDataSet>");
		for (Record r : list) {
			sb.append("\n  <Table>");
			el(sb, "ID", r.id);
			el(sb, "TID", r.tid);
			el(sb, "Sentence", item(r.tid)[0]);
			el(sb, "PubDate", r.tid.substring(0, 8));
			el(sb, "Grade", r.grade);
			el(sb, "Estimate", r.estimate);
			el(sb, "DateAdded", r.added.format(ADDED));
			el(sb, "Thoughts", r.thoughts);
			el(sb, "AudioUrl", r.audioUrl);
			sb.append("\n  </Table>");
		}
		return sb.append("\n</NewDataSet>").toString();
	}

	/**
	 * Keeps one record per user and item (a second submit replaces the first) and answers its id;
	 * "0" without a user, "-1" for an unknown item or scores outside 0..100.
	 */
	synchronized String submit(String tid, String userid, String audioUrl, String machinePoint, String mypoint, String thoughts) {
		if (userid == null || userid.trim().isEmpty())
			return "0";
		int grade, estimate;
		try {
			grade = Integer.parseInt(String.valueOf(machinePoint).trim());
			estimate = Integer.parseInt(String.valueOf(mypoint).trim());
		} catch (NumberFormatException e) {
			return "-1";
		}
		if (tidLang(tid) < 0 || grade < 0 || grade > 100 || estimate < 0 || estimate > 100)
			return "-1";
		Record r = records.get(userid + "/" + tid);
		if (r == null) {
			r = new Record();
			r.id = nextRecordId++;
			r.userid = userid;
			r.tid = tid;
			records.put(userid + "/" + tid, r);
		}
		r.grade = grade;
		r.estimate = estimate;
		r.audioUrl = audioUrl == null ? "" : audioUrl;
		r.thoughts = thoughts == null ? "" : thoughts;
		r.added = LocalDateTime.now().withNano(0);
		return Integer.toString(r.id);
	}

	// Uploads and files

	/** Stores a recording under a new name and answers its URL. */
	synchronized String storeUpload(String fileName, byte[] data) {
		String base = String.valueOf(fileName).replaceFirst("\\.[^.]*$", "").replaceAll("[^0-9A-Za-z_-]", "");
		String ext = String.valueOf(fileName).matches(".*\\.[0-9A-Za-z]+") ? fileName.replaceFirst(".*\\.", ".") : ".wav";
		String name = (nextUpload++) + "_" + base;
		uploads.put(name, data);
		return UPLOAD_URL + name + ext;
	}

	/** The .mp3 address of a stored recording given by any of its URLs, or null. */
	synchronized String mp3Url(String url) {
		String name = storedName(String.valueOf(url).replaceFirst(".*/", ""));
		return uploads.containsKey(name) ? UPLOAD_URL + name + ".mp3" : null;
	}

	private static String storedName(String file) {
		return file.replaceFirst("\\.[^.]*$", "");
	}

	/** Bytes served under a path: recordings, daily media, avatars, app icons and packages. */
	synchronized byte[] file(String path) {
		String file = path.substring(path.lastIndexOf('/') + 1);
		String name = storedName(file);
		if (path.startsWith("/records/"))
			return uploads.get(name);
		if (path.startsWith("/media/") && file.endsWith(".mp3") && tidLang(name) >= 0)
			return Media.tone(440 + 110 * tidLang(name), 600);
		if (path.startsWith("/face/") && file.endsWith(".png"))
			return Media.png(48, 0x808080 | name.hashCode() & 0x7f7f7f);
		for (String[] app : APPS) {
			if (path.startsWith("/icons/") && (file.equals(app[0] + ".gif") || file.equals(app[0] + "_120.gif")))
				return Media.png(file.contains("_120") ? 120 : 60, Integer.parseInt(app[6], 16));
			if (path.equals("/android/" + app[5]))
				return Media.apk(app[4], app[3]);
		}
		return null;
	}

	String faceUrl(String userId) {
		return FACE_URL + String.valueOf(userId).replaceAll("[^0-9A-Za-z_-]", "") + ".png";
	}

	// App list and update

	/** The other apps of the list, for the app with the alias. */
	String appList(String alias, String host) {
		StringBuilder sb = new StringBuilder("[");
		for (String[] app : APPS) {
			if (app[0].equals(alias))
				continue;
			if (sb.length() > 1)
				sb.append(',');
			sb.append("{\"appname\":").append(Accounts.quote(app[1]))
					.append(",\"appicon\":").append(Accounts.quote("http://" + host + "/icons/" + app[0] + ".gif"))
					.append(",\"desc\":").append(Accounts.quote(app[2]))
					.append(",\"ver\":").append(Accounts.quote(app[3]))
					.append(",\"downurl\":").append(Accounts.quote(APK_URL + app[5]))
					.append(",\"linkurl\":").append(Accounts.quote("market://details?id=" + app[4] + "|" + APK_URL + app[5]))
					.append('}');
		}
		return sb.append(']').toString();
	}

	String update(String appname, int latestVersion) {
		for (String[] app : APPS)
			if (app[0].equals(appname))
				return "{\"ver\":" + latestVersion + ",\"url\":" + Accounts.quote(APK_URL + app[5]) + "}";
		return "{\"ver\":0,\"url\":\"\"}";
	}

	// XML indented with spaces, one element a line, as a DataSet writes it.

	private static void el(StringBuilder sb, String name, Object value) {
		sb.append("\n    <").append(name).append('>');
		for (char c : String.valueOf(value).toCharArray()) {
			if (c == '&')
				sb.append("&amp;");
			else if (c == '<')
				sb.append("&lt;");
			else if (c == '>')
				sb.append("&gt;");
			else if (c >= 0x20 || c == '\n' || c == '\t' || c == '\r')
				sb.append(c);
		}
		sb.append("</").append(name).append('>');
	}
}
