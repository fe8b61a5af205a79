/*
 * Gives a language key's text under many accessor names and builds Swing parts that show it.
 * Nearly every method forwards to the base's getKey, getText or format, or to withSuffix. The rest
 * compose texts, test a text against this one with placeholders, or create labels, buttons, check
 * boxes, radio buttons, menus and borders for this tag.
 */
package trader.common.tag;

import java.awt.Component;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import obtator.trader.common.tag.ErrorTag;
import veldaren.ActionMenu;

/**
 * A translatable text: the key of a language entry, whose text is looked up each time it is
 * read, so a language change shows on the next read.
 */
public class ActionTag extends ErrorTag implements obtator.trader.common.tag.Tag {
    public ActionTag(String key) {
        super(key);
    }

    public String key() {
        return getKey();
    }

    public String tag() {
        return getKey();
    }

    public String getCode() {
        return getKey();
    }

    public String text() {
        return getText();
    }

    public String label() {
        return getText();
    }

    /** This tag followed by the given ones. */
    public Tag[] combine(Tag[] others) {
        // A null array throws NullPointerException, and an empty one gives an array holding only
        // this tag.
        Tag[] all = new Tag[others.length + 1];
        all[0] = this;
        System.arraycopy(others, 0, all, 1, others.length);
        return all;
    }

    public String getName() {
        return getText();
    }

    /** The help text of this tag: the text of its key with "_help" appended, if there is one. */
    public String help() {
        // A throwaway tag is built for the longer key, so "Buy" looks up "Buy_help"; what comes
        // back without such an entry depends on the base's getText.
        return new ActionTag(getKey() + "_help").getText();
    }

    public String getTitle() {
        return getText();
    }

    public String getMenuText() {
        return getText();
    }

    public String getShortText() {
        return getText();
    }

    public String getLabel(String suffix) {
        return withSuffix(suffix);
    }

    public String withSuffix(String suffix) {
        return getText() + suffix;
    }

    public String getDescription() {
        return getText();
    }

    /** The text with the padding on both sides. */
    public String getPaddedText(String padding) {
        return padding + getText() + padding;
    }

    public String textWith(String suffix) {
        return withSuffix(suffix);
    }

    public String getLabelWithSuffix(String suffix) {
        return withSuffix(suffix);
    }

    public String title() {
        return getText();
    }

    public String appendText(String suffix) {
        return withSuffix(suffix);
    }

    /** This text, a space and the other tag's text. */
    public String appendTag(ActionTag other) {
        // Both texts are read at call time, so both follow the current language; a null other
        // throws NullPointerException.
        return getText() + " " + other.getText();
    }

    /** The tag itself: its key. */
    public String getTag() {
        return getKey();
    }

    public String getHtmlText() {
        return "<html>" + getText() + "</html>";
    }

    public String format(String arg) {
        return format(new String[] {arg});
    }

    public String format(ErrorTag arg) {
        return format(arg.getText());
    }

    public String formatWith(String arg) {
        return format(arg);
    }

    public String format(ErrorTag[] tags) {
        // Each tag's text is read now, and the texts are formatted like plain string arguments; an
        // empty array formats with no arguments.
        String[] texts = new String[tags.length];
        for (int i = 0; i < tags.length; i++) {
            texts[i] = tags[i].getText();
        }
        return format(texts);
    }

    public String formatTags(ErrorTag[] tags) {
        return format(tags);
    }

    /** Whether the given text is this tag's text, with any {n} field standing for any value. */
    public boolean matches(String text) {
        if (text == null) {
            return false;
        }
        // The limit -1 keeps empty trailing parts, so a field at the end still adds a .* after it.
        // For example, "Sold {0} of {1}" splits into "Sold ", " of " and "", which gives a pattern
        // that matches "Sold 5 of 10". The whole text must match, and .* does not cross line
        // breaks.
        String[] parts = getText().split("\\{\\d+\\}", -1);
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                regex.append(".*");
            }
            // Quoting keeps characters in the text, such as a dot or a bracket, literal.
            regex.append(java.util.regex.Pattern.quote(parts[i]));
        }
        return text.matches(regex.toString());
    }

    public TagLabel createLabel() {
        return new TagLabel(this);
    }

    public TagLabel createLabel(Component labelFor) {
        TagLabel label = createLabel();
        // With labelFor set, the label's mnemonic moves focus to that component, and accessibility
        // tools read the label for it.
        label.setLabelFor(labelFor);
        return label;
    }

    public JLabel toLabel() {
        return createLabel();
    }

    public JLabel createComponent() {
        return createLabel();
    }

    public TagButton createButton() {
        return new TagButton(this);
    }

    public TagOption createCheckBox() {
        return new TagOption(this);
    }

    public TagRadioButton createRadioButton() {
        return new TagRadioButton(this);
    }

    /** A menu titled by this tag's text. */
    public ActionMenu createMenu() {
        ActionMenu menu = new ActionMenu(getText());
        // The component name is the key, which stays the same when the language changes.
        menu.setName(getKey());
        return menu;
    }

    public TagComponent createTagComponent() {
        return new TagComponent(this);
    }

    public Border createBorder() {
        // The title text is read once here, so a later language change does not reach an existing
        // border.
        return BorderFactory.createTitledBorder(getText());
    }

}
