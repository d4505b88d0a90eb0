/*
 * Immutable holder for a category item's id, its id_cat string and its ar and fr text, which are
 * read only through getters.
 */
package com.cyrerix.dictionary_english_arabic.models;

public class CategoryDetail {
    private final Integer id;
    private final String id_cat, ar, fr;

    public CategoryDetail(Integer id, String id_cat, String ar, String fr) {
        this.id = id;
        this.id_cat = id_cat;
        this.ar = ar;
        this.fr = fr;
    }

    public String getAr() {
        return ar;
    }

    public String getFr() {
        return fr;
    }

    public Integer getId() {
        return id;
    }

    public String getId_cat() {
        return id_cat;
    }
}
