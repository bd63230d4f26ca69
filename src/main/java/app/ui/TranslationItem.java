package app.ui;

/**
 * One saved translation as the history lists it: favorite is "1" for a favorite, the languages are
 * tags such as "it".
 */
public final class TranslationItem {
    public final String favorite;
    public final String sourceText;
    public final String translatedText;
    public final String sourceLanguage;
    public final String targetLanguage;
    public final String dateText;

    public TranslationItem(String favorite, String sourceText, String translatedText, String sourceLanguage,
                           String targetLanguage, String dateText) {
        this.favorite = favorite;
        this.sourceText = sourceText;
        this.translatedText = translatedText;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.dateText = dateText;
    }
}
