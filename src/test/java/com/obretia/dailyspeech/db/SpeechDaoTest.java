package com.obretia.dailyspeech.db;

import static org.junit.Assert.assertEquals;

import com.obretia.dailyspeech.net.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeechDaoTest {
	@After
	public void tearDown() {
		AppConfig.LANG_ENGLISH = AppConfig.defaultLang;
	}

	@Test
	public void eachLanguageKeepsItsDoneDaysApart() {
		SpeechDao dao = new SpeechDao(RuntimeEnvironment.getApplication());
		AppConfig.LANG_ENGLISH = AppConfig.LANG_JAPANESE;
		dao.insertData("202405012", "7", "また明日会いましょう。", "明天再见吧。", "", "", "jp", 1, "20240501", 60, 90,
				"", "", "", "");
		assertEquals(1, dao.queryHistoryByUid("7", "", 0).getCount());
		AppConfig.LANG_ENGLISH = AppConfig.defaultLang;
		assertEquals(0, dao.queryHistoryByUid("7", "", 0).getCount());
		dao.close();
	}
}
