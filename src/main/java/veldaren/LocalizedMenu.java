package veldaren;

import javax.swing.JMenu;

import ji18n.Language;

/**
 * A menu whose title is given by its text key and shown in the user's language.
 */
public class LocalizedMenu extends JMenu {

    private static final long serialVersionUID = 1L;

    private final String key;

    public LocalizedMenu(String key) {
        // The title is looked up once; a later language change leaves it as it is until set again.
        super(Language.get(key));
        this.key = key;
    }

    /** The text key of the title. */
    public String getKey() {
        return key;
    }
}
