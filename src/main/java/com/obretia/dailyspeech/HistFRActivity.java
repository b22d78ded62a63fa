package com.obretia.dailyspeech;

/**
 * 法语历史
 * 
 * */
public class HistFRActivity extends BaseHistActivity {
}
