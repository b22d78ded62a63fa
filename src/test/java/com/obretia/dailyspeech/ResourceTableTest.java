package com.obretia.dailyspeech;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource table that aapt builds holds each resource at the value the given R names. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {
	@Test
	public void givenValuesNameTheirResources() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals("welcome", res.getResourceEntryName(R.layout.welcome));
		assertEquals("每日一说", res.getString(R.string.app_name));
	}
}
