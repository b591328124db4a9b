/*
 * Stand-in for BRVAH v3 (com.chad.library, not on Maven Central): an item that tells
 * BaseMultiItemQuickAdapter which of its layouts to use.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
