package com.taobao.munion.listener;

/**
 * Stand-in for the ad SDK's marker of a listener told when a job is done.
 */
public interface DoneListener {
}
