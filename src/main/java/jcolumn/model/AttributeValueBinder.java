package jcolumn.model;

import jclient.Instrument2;

import norrivio.Attribute;

import veldaren.TextEditor;

/**
 * Readies a text editor for an edit of an order attribute's value: the shown text is selected, so
 * typing replaces it.
 */
public final class AttributeValueBinder {

    private AttributeValueBinder() {
    }

    public static void bind(TextEditor editor, Instrument2 instrument, Attribute attribute) {
        // The instrument may be null; only the editor and the attribute are required.
        if (editor == null || attribute == null) {
            return;
        }
        // Only selects the text; the instrument and attribute are not read past the null check.
        editor.selectAll();
    }
}
