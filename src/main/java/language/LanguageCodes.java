package language;

import java.util.Locale;

/**
 * Language tags as MyMemory's langpair takes them.
 */
public final class LanguageCodes {
    /** Normalises the app's tag to a BCP 47 tag, e.g. "it" stays "it" and "pt_br" gives "pt-BR". */
    public static String convert(String tag) {
        return Locale.forLanguageTag(tag.replace('_', '-')).toLanguageTag();
    }
}
