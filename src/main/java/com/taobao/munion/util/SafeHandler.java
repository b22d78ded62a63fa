/*
 * Handler that drops all messages while disabled, prints and swallows exceptions from handling
 * unless propagateExceptions is set, and clears each message's fields after dispatch.
 */
package com.taobao.munion.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler {

    static boolean propagateExceptions = false;

    private boolean enabled = true;

    public SafeHandler() {
        super();
    }
    

    
    public SafeHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    /**
     * Resets the fields a handler reads, so a message handled once carries no stale data or
     * target.
     */
    public void recycleMessage(Message message) {
        message.what = 0;
        message.arg1 = 0;
        message.arg2 = 0;
        message.obj = null;
        message.replyTo = null;
        message.setTarget(null);
    }

    @Override
    public void dispatchMessage(Message message) {
        if (!enabled) {
            return;
        }
        if (propagateExceptions) {
            super.dispatchMessage(message);
        } else {
            try {
                super.dispatchMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recycleMessage(message);
    }
    
    
    @Override
    public boolean sendMessageAtTime(Message message, long uptimeMillis) {
        if (!enabled) {
            return false;
        } else {
            return super.sendMessageAtTime(message, uptimeMillis);
        }
    
    }

}
