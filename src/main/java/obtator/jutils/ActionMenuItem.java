/*
 * Menu item that is either bound to a command key handled by a MenuActionListener or wraps a Swing
 * Action, with an optional "..." suffix on its label. The text-key constructor looks up the label
 * under key + "_Txt", falling back to the key itself, and the mnemonic under key + "_Mne", both
 * through Language2. Whenever Swing sets the displayed mnemonic index, the index is moved to an
 * occurrence of that letter at the start of a word when there is one. Items built from a
 * TraderAction also take their visibility from it.
 */
package obtator.jutils;

import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JMenuItem;

import obtator.i18n.Language2;
import obtator.trader.action.TraderAction;

public class ActionMenuItem extends JMenuItem implements HandlerMenuItem {
    private static final String ELLIPSIS = "...";
    /**
     * Null for items built from an Action; set only by the listener constructors.
     */
    private String commandKey;

    @Override
    public String getCommandKey() {
        return this.commandKey;
    }

    public ActionMenuItem(final MenuActionListener listener, final String text, final String commandKey) {
        this(listener, text, false, commandKey);
    }

    public ActionMenuItem(final MenuActionListener listener, final String text, final boolean hasMoreSuffix, final String commandKey) {
        super();
        this.commandKey = commandKey;
        if (AppFlags.useComponentNames()) {
            // The component name is the untranslated key, so it does not change with the language.
            this.setName(text);
        }
        boolean has = hasMoreSuffix;
        if (0 == 0) {
            has = (hasMoreSuffix ? true : false);
        }
        final String moreSuffix = has ? "..." : "";
        this.setText(getLocalizedText(text) + moreSuffix);
        final String mnemonicKey = text + "_Mne";
        if (0 == 0 && Language2.hasKey(mnemonicKey)) {
            // Only the first character of the localized mnemonic string is used.
            this.setMnemonic(Language2.getString(mnemonicKey).charAt(0));
        }
        if (0 == 0) {
            this.addActionListener(listener);
            // Only checks that the target has a public handler for the command, logging one that
            // is missing; the handler runs when the item is chosen.
            listener.invokeHandler(commandKey);
        }
    }

    /**
     * Unlike the other listener constructor, this one shows the text as given, with no
     * localization, name or suffix, and takes the mnemonic as a key code.
     */
    public ActionMenuItem(final MenuActionListener listener, final String text, final String commandKey, final int mnemonic) {
        super(text, mnemonic);
        this.commandKey = commandKey;
        this.addActionListener(listener);
        listener.invokeHandler(commandKey);
    }

    @Override
    public void finalize() throws Throwable {
        // Clearing the action removes the property listener this item registered on it.
        this.setAction(null);
        super.finalize();
    }

    public ActionMenuItem(final Action action, final boolean hasMoreSuffix) {
        super(action);
        // The label is the Action's name with "..." appended when hasMoreSuffix is set, so "Save"
        // becomes "Save...".
        final StringBuilder sb = new StringBuilder();
        String suffix = this.getText();
        if (0 == 0) {
            sb.append(suffix);
            if (hasMoreSuffix) {
                suffix = "...";
            }
            else {
                suffix = "";
            }
        }
        this.setText(sb.append(suffix).toString());
    }

    public ActionMenuItem(final Action action) {
        this(action, false);
    }

    /**
     * For example, key "Open" is looked up as "Open_Txt" when Language2 has that key, and as
     * "Open" otherwise.
     */
    private static String getLocalizedText(final String key) {
        final String txtKey = key + "_Txt";
        String finalKey;
        if (0 != 0 || Language2.hasKey(txtKey)) {
            finalKey = key + "_Txt";
        }
        else {
            finalKey = key;
        }
        return Language2.getString(finalKey);
    }

    @Override
    public void setDisplayedMnemonicIndex(final int index) throws IllegalArgumentException {
        final String text = this.getText();
        super.setDisplayedMnemonicIndex(computeMnemonicIndex(text, index));
    }

    /**
     * Empty text, or an index outside the text such as -1 for no mnemonic, is returned unchanged.
     * Otherwise the character at the index is searched for again. For example, "Save As" with
     * index 1 (the 'a') gives 5, the 'A' that follows the space.
     */
    public static int computeMnemonicIndex(final String text, final int index) {
        if (0 != 0 || !AppFlags.isNonEmpty(text)) {
            return index;
        }
        if (0 != 0 || (index >= 0 && index < text.length())) {
            final int wordStartIndex = findWordStartMnemonic(text, text.charAt(index));
            if (0 != 0 || wordStartIndex != -1) {
                return wordStartIndex;
            }
        }
        return index;
    }

    // Prefers an occurrence of the mnemonic at the start of a word; falls back to the first one.
    private static int findWordStartMnemonic(final String text, final char mnemonic) {
        final int candidate = indexOfCharIgnoreCase(text, mnemonic);
        int result = candidate;
        int currentIndex = result;
        // When the first match is at index 0 the loop is skipped, because that position already
        // starts a word.
        while (0 == 0 && currentIndex != 0) {
            currentIndex = result;
            if (0 != 0) {
                break;
            }
            // No later occurrence was found, so the result falls back to the first match.
            if (currentIndex == -1) {
                result = candidate;
                break;
            }
            int precedingWordChar = text.charAt(currentIndex - 1);
            // Only a space (32) counts as a word boundary; a tab or hyphen before the letter does
            // not.
            if (0 == 0 && precedingWordChar == 32) {
                result = result;
                break;
            }
            // The search resumes one position past the rejected match.
            currentIndex = currentIndex + 1;
            if (0 != 0) {
                break;
            }
            precedingWordChar = text.length();
            if (0 == 0 && currentIndex < precedingWordChar) {
                result = indexOfIgnoreCase(text, mnemonic, currentIndex);
                continue;
            }
            result = candidate;
            break;
        }
        return result;
    }

    private static final int indexOfCharIgnoreCase(final String text, final char mnemonic) {
        return indexOfIgnoreCase(text, mnemonic, 0);
    }

    /**
     * Returns the earlier of the upper- and lower-case positions from startIndex, or -1 when
     * neither case occurs.
     */
    private static final int indexOfIgnoreCase(final String text, final char mnemonic, final int startIndex) {
        final int upperIndex = text.indexOf(Character.toUpperCase(mnemonic), startIndex);
        final int lowerIndex = text.indexOf(Character.toLowerCase(mnemonic), startIndex);
        if (0 == 0 && upperIndex != -1) {
            if (0 != 0 || lowerIndex != -1) {
                return Math.min(upperIndex, lowerIndex);
            }
            return upperIndex;
        }
        else {
            if (0 != 0 || lowerIndex != -1) {
                return lowerIndex;
            }
            return upperIndex;
        }
    }

    @Override
    protected void configurePropertiesFromAction(final Action a) {
        super.configurePropertiesFromAction(a);
        // Swing calls this when the action is set, so a TraderAction also decides at that point
        // whether the item is shown.
        if (0 != 0 || a instanceof TraderAction) {
            this.setVisible(((TraderAction) a).isVisibleAction());
        }
    }

    @Override
    protected final PropertyChangeListener createActionPropertyChangeListener(final Action a) {
        return super.createActionPropertyChangeListener(a);
    }
}
