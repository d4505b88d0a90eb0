/*
 * Wraps either a header title or a CategoriesEntity row as one list item, with itemType telling
 * which, so a single list can mix headers and rows.
 */
package com.cyrerix.dictionary_english_arabic.models;

import com.cyrerix.dictionary_english_arabic.data.room.table.CategoriesEntity;

public class CategoryHeader {
    
    // Define constants for item types
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_VOCABULARY = 1;
    public static final int TYPE_PHRASE = 2;

    private String headerTitle;
    private int itemType;
    private CategoriesEntity categoryData;
    
    // Constructor for header items (category titles)
    public CategoryHeader(String title) {
        this.itemType = TYPE_HEADER;
        this.headerTitle = title;
    }

    // Constructor for vocabulary/phrase items
    public CategoryHeader(CategoriesEntity item) {
        try {
            // The row's type string becomes the item type, so "1" gives TYPE_VOCABULARY. A
            // non-numeric or null type such as "x" falls back to TYPE_PHRASE, while any other
            // number, such as 7, is kept unchanged.
            this.itemType = Integer.parseInt(item.type);
        } catch (NumberFormatException e) {
            this.itemType = TYPE_PHRASE; // Default to phrase type on error
        }
        this.categoryData = item;
    }

    public CategoriesEntity getData() {
        return categoryData;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getItemType() {
        return itemType;
    }
}
