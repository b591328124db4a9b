package com.ixdavo.smarthome.ui.base.viewmodel;

/**
 * Element type of the (empty) loop in SyncRemoteViewModel's device save step; it holds nothing.
 */
class DeleteItemHolder {
}
