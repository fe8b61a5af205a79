package jclient;

import ji18n.Language;

/** Turns text keys into the user's language; a key without a translation stands for itself. */
public class TextResolver {

    public String resolve(String key) {
        // A null key is never translated and comes back as null.
        String text = key == null ? null : Language.translate(key);
        return text != null ? text : key;
    }
}
