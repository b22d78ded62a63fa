package com.obretia.dailyspeech;

/**
 * 英语历史
 * 
 * */
public class HistENActivity extends BaseHistActivity {
}
