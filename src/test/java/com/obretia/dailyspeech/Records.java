/*
 * Creates users and records on the replacement server through the same HTTP calls the app makes:
 * registration, the day's-item query, file upload and record submission. record needs the day's
 * item id first, because both the upload's file name and the submitted record are keyed on it.
 */
package com.obretia.dailyspeech;

import com.obretia.dailyspeech.model.SpeechResource;
import com.obretia.dailyspeech.net.HttpUtil;
import com.obretia.dailyspeech.net.UploadFile;
import com.obretia.dailyspeech.xml.SpeechXmlLoader;
import com.quavivik.loginmodule.util.CommonUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import stubserver.ReplacementServer;

/** Users and their records on the replacement server, made over HTTP through its own acts. */
final class Records {

	/** Registers the user by mail (password name + "2024x"); returns the user id. */
	static String user(String name) {
		// The password is sent encrypted and lowercased, not as plain text, and the mail address
		// is built from the name.
		return ReplacementServer.registerUser(name, name + "@mail.example",
				CommonUtils.encrypt(name + "2024x", 0).toLowerCase(Locale.getDefault()));
	}

	/** Uploads a recording of the day's item (date yyyy-MM-dd) and submits the user's record; returns its audio URL. */
	static String record(String userid, String lang, String date, int grade, int self) {
		Map<String, String> day = new HashMap<String, String>();
		day.put("functionName", "GetDaySpeakInfo");
		day.put("lang", lang);
		// The server takes the date without dashes, so 2024-05-01 is sent as 20240501.
		day.put("date", date.replace("-", ""));
		// The first parsed item of that language and day gives the tid. A day with no item fails
		// here with an index error.
		String tid = ((SpeechResource) new SpeechXmlLoader().getDailyData(day).get(0)).getTId();
		// The upload sends 1600 zero bytes named tid.wav, and the upload's reply is used as the
		// record's audio URL.
		String audioUrl = HttpUtil.uploadFiles("http://upload.example/upload_record.ashx", new HashMap<String, String>(),
				new UploadFile[] { new UploadFile(tid + ".wav", new byte[1600], "data", "application/octet-stream") });
		Map<String, String> submit = new HashMap<String, String>();
		submit.put("functionName", "SubmitRecord");
		submit.put("tid", tid);
		submit.put("userid", userid);
		submit.put("audioUrl", audioUrl);
		submit.put("machinePoint", Integer.toString(grade));
		submit.put("mypoint", Integer.toString(self));
		// Thoughts are 感想 followed by the grade, so a grade of 70 gives 感想70, which tests look for
		// on the result screen.
		submit.put("thoughts", "感想" + grade);
		HttpUtil.postForm("http://community.speechapp.example/app/api/mobile_DaySpeak.ashx", submit);
		return audioUrl;
	}
}
