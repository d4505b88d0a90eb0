/*
 * Section title entry that implements HeaderCallback; every instance reports item type 0, whatever
 * its title.
 */
package com.cyrerix.dictionary_english_arabic.models;

import com.cyrerix.dictionary_english_arabic.common.callbacks.HeaderCallback;

public class LanguageHeader implements HeaderCallback {
    private final String title;

    public LanguageHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return TYPE_HEADER;
    }
}
