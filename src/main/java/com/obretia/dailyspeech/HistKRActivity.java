package com.obretia.dailyspeech;

/**
 * 韩文历史
 * 
 * */
public class HistKRActivity extends BaseHistActivity {
}
