package com.obretia.dailyspeech;

/**
 * 日文历史
 * 
 * */
public class HistJPActivity extends BaseHistActivity {
}
