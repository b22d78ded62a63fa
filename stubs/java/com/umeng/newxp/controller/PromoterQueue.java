package com.umeng.newxp.controller;

import java.util.List;

import com.umeng.newxp.Promoter;

/**
 * Stand-in for the ad SDK's queue of promoters to show: hands them out in turn, starting over
 * after the last.
 */
public class PromoterQueue {

	private final List promoters;
	private int next;

	public PromoterQueue(List promoters) {
		this.promoters = promoters;
	}

	public ExchangeItems.Item next() {
		int index = next;
		next = (next + 1) % promoters.size();
		return new ExchangeItems.Item((Promoter) promoters.get(index), index);
	}
}
