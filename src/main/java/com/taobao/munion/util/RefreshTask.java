/*
 * Runnable that sends one refresh request and ignores what send returns.
 */
package com.taobao.munion.util;

import com.taobao.munion.requests.RefreshRequest;

final class RefreshTask implements Runnable {
    @Override
    public void run() {
        new RefreshRequest().send();
    }
}
