/*
 * Enum with two constants, sync and notSync, and no other members.
 */
package com.taobao.munion.ewall.ui.fragments;

enum SyncMode {
    sync, notSync;
}
