/*
 * Hosts the history screen as four language tabs, each backed by its own Hist*Activity, and drives
 * them through four radio buttons instead of the TabHost's own tab bar. A click on a button writes
 * the chosen language into the shared AppConfig.currentLanguage, switches the tab by index and
 * repaints the buttons through highlightTab. Tab order, button order and the drawable pairs must
 * therefore stay in step. Pausing the screen clears AppConfig.downloadFlag.
 */
package com.obretia.dailyspeech;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.obretia.dailyspeech.net.AppConfig;

public class HistTabActivity extends BaseTabActivity implements View.OnClickListener {
	// 用于展示TabSpec的TabHost
	private TabHost tabHost;
	// 语言按钮
	private RadioButton enButton;
	private RadioButton jpButton;
	private RadioButton frButton;
	private RadioButton krButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView or Android throws, so this call
		// has to stay above the layout line.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题
		setContentView(R.layout.lan_tab);
		
		enButton = (RadioButton) findViewById(R.id.rbtn_en);
		jpButton = (RadioButton) findViewById(R.id.rbtn_jp);
		frButton = (RadioButton) findViewById(R.id.rbtn_fr);
		krButton = (RadioButton) findViewById(R.id.rbtn_kr);
		
		// 先显示的是英语标签，当前语言随之为英语
		AppConfig.currentLanguage = AppConfig.LANG_ENGLISH;
		// 获得TabHost对象
		tabHost = this.getTabHost();
		
		// 新建一个Intent
		Intent hisENIntent = new Intent().setClass(this, HistENActivity.class);
		// Tabs are indexed in the order they are added: en 0, jp 1, fr 2, kr 3; onClick and
		// highlightTab rely on these numbers.
		tabHost.addTab(tabHost.newTabSpec("en").setIndicator("英语", null).setContent(hisENIntent));
		
		Intent hisJPIntent = new Intent().setClass(this, HistJPActivity.class);
		tabHost.addTab(tabHost.newTabSpec("jp").setIndicator("日语", null).setContent(hisJPIntent));
		
		Intent hisFRIntent = new Intent().setClass(this, HistFRActivity.class);
		tabHost.addTab(tabHost.newTabSpec("fr").setIndicator("法语", null).setContent(hisFRIntent));
		
		Intent hisKRIntent = new Intent().setClass(this, HistKRActivity.class);
		tabHost.addTab(tabHost.newTabSpec("kr").setIndicator("韩语", null).setContent(hisKRIntent));
		
		enButton.setOnClickListener(this);
		jpButton.setOnClickListener(this);
		frButton.setOnClickListener(this);
		krButton.setOnClickListener(this);
		
		// Starting on tab 0 matches the English language set above, and highlightTab paints the
		// English button as selected to agree with it.
		tabHost.setCurrentTab(0);
		highlightTab(0);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rbtn_en:
				// Each button stores its language in the shared AppConfig.currentLanguage field
				// before switching, so the field follows the visible tab.
				AppConfig.currentLanguage = AppConfig.LANG_ENGLISH;
				tabHost.setCurrentTab(0);
				highlightTab(0);
				break;
			case R.id.rbtn_jp:
				AppConfig.currentLanguage = AppConfig.LANG_JAPANESE;
				tabHost.setCurrentTab(1);
				highlightTab(1);
				break;
			case R.id.rbtn_fr:
				AppConfig.currentLanguage = AppConfig.LANG_FRENCH;
				tabHost.setCurrentTab(2);
				highlightTab(2);
				break;
			case R.id.rbtn_kr:
				AppConfig.currentLanguage = AppConfig.LANG_KOREAN;
				tabHost.setCurrentTab(3);
				highlightTab(3);
				break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The shared flag is cleared on every pause, including a pause before the user returns to
		// this screen.
		AppConfig.downloadFlag = false;
	}
	
	/**
	 * Gives the selected button its _2 drawable and the other three their _1 drawable; for tabId
	 * 2, French shows rbtn_fr_2 and the rest show _1. Any index outside 0 to 3 leaves every
	 * background unchanged.
	 */
	private void highlightTab(int tabId) {
		if (tabId == 0) {
			enButton.setBackgroundResource(R.drawable.rbtn_en_2);
			jpButton.setBackgroundResource(R.drawable.rbtn_jp_1);
			frButton.setBackgroundResource(R.drawable.rbtn_fr_1);
			krButton.setBackgroundResource(R.drawable.rbtn_kr_1);
		} else if (tabId == 1) {
			enButton.setBackgroundResource(R.drawable.rbtn_en_1);
			jpButton.setBackgroundResource(R.drawable.rbtn_jp_2);
			frButton.setBackgroundResource(R.drawable.rbtn_fr_1);
			krButton.setBackgroundResource(R.drawable.rbtn_kr_1);
		} else if (tabId == 2) {
			enButton.setBackgroundResource(R.drawable.rbtn_en_1);
			jpButton.setBackgroundResource(R.drawable.rbtn_jp_1);
			frButton.setBackgroundResource(R.drawable.rbtn_fr_2);
			krButton.setBackgroundResource(R.drawable.rbtn_kr_1);
		} else if (tabId == 3) {
			enButton.setBackgroundResource(R.drawable.rbtn_en_1);
			jpButton.setBackgroundResource(R.drawable.rbtn_jp_1);
			frButton.setBackgroundResource(R.drawable.rbtn_fr_1);
			krButton.setBackgroundResource(R.drawable.rbtn_kr_2);
		}
	}
}
