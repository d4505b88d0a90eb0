/*
 * Lets list items report their type: TYPE_HEADER (0) or TYPE_MODEL (1).
 */
package com.cyrerix.dictionary_english_arabic.common.callbacks;

public interface HeaderCallback {
    int TYPE_HEADER = 0;
    int TYPE_MODEL = 1;
    int getItemType();
}
