package veldaren;

import ji18n.Language;

/**
 * A menu whose title is the translation of a key.
 */
public class TranslatedMenu extends BaseMenu {

    private static final long serialVersionUID = 1L;

    private final String key;

    public TranslatedMenu(String key) {
        super(Language.get(key));
        // The untranslated key; the title shows Language.get's result for it.
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
