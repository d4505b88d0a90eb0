/*
 * Immutable record of one chat message: the text as entered, its translation, the code of the
 * language it was written in, and whether it came from the sender.
 */
package com.cyrerix.dictionary_english_arabic.models;

public class ChatMessage {
    private final String originalText;
    private final String translatedText;
    private final String originalLanguageCode;
    private final boolean isSender;

    /**
     * The isSender argument comes before originalLanguageCode, which is not the order of the
     * fields.
     */
    public ChatMessage(String originalText, String translatedText, boolean isSender, String originalLanguageCode) {
        this.originalText = originalText;
        this.translatedText = translatedText;
        this.isSender = isSender;
        this.originalLanguageCode = originalLanguageCode;
    }

    public String getOriginalLanguageCode() {
        return originalLanguageCode;
    }

    public String getOriginalText() {
        return originalText;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public boolean isSender() {
        return isSender;
    }
}
