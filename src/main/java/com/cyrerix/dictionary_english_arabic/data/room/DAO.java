/*
 * The queries of the Room database; ContentBinding implements them on AppDatabase. Rows of the
 * tables that have no entity class (idioms, translate, ocr) come as String arrays in column order,
 * id first.
 */
package com.cyrerix.dictionary_english_arabic.data.room;

import com.cyrerix.dictionary_english_arabic.data.room.table.CategoriesEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.DictionaryEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.PhrasesEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.VerbDetailsEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.VerbsEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.VocabularyEntity;

import java.util.List;

public interface DAO {
    /** Words starting with the query, shortest first. */
    List<DictionaryEntity> searchWords(String query);

    DictionaryEntity getWord(String word);

    /** Other words containing the word. */
    List<DictionaryEntity> getRelated(String word);

    /** Other words with the same translation. */
    List<DictionaryEntity> getSynonyms(String word, String translation);

    /** Rows whose priority is 1. */
    List<DictionaryEntity> getFavorites();

    void setPriority(int id, int priority);

    List<CategoriesEntity> getCategories();

    List<VocabularyEntity> getVocabulary(int catId);

    List<PhrasesEntity> getPhrases(int catId);

    /** Verbs whose base form starts with the query ("" for all). */
    List<VerbDetailsEntity> getVerbDetails(String query);

    VerbDetailsEntity getVerbDetail(String baseForm);

    VerbsEntity getVerb(String verb);

    /** {id, idiom, def, example}, those containing the query, one page. */
    List<String[]> getIdioms(String query, int limit, int offset);

    long addTranslation(String sourceText, String translatedText, String sourceLang, String targetLang);

    /** {id, sourceText, translatedText, sourceLang, targetLang, time}, newest first, one page. */
    List<String[]> getTranslations(int limit, int offset);

    void deleteTranslation(int id);

    void deleteAllTranslations();

    long addOcr(String imagePath, String text);

    /** {id, imagePath, text, time}, newest first, one page. */
    List<String[]> getOcr(int limit, int offset);

    void deleteOcr(int id);

    void deleteAllOcr();
}
