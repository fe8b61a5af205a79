package feature.oats.dialog;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import jutils.ArString;

/**
 * An editable choice of user names: one of the given names, or one typed in.
 */
public class OatsFlags extends JComboBox<String> {
    public static int controlFlag;

    /** The names offered, as a list that can be changed and then shown again with refresh. */
    public static class ValuesModel extends DefaultComboBoxModel<String> {
        private final ArString values;

        public ValuesModel(String[] names) {
            super(names);
            // The names are kept apart from the combo items, so refresh can rebuild the items
            // after removeAllElements empties them.
            values = new ArString(names);
        }

        public ArString getValues() {
            return values;
        }
    }

    public OatsFlags(String[] names) {
        super(new ValuesModel(names));
        setEditable(true);
        // Starts with nothing selected, so the box shows empty text until a name is chosen or
        // typed.
        setSelectedItem(null);
    }

    /** The account names of the session. */
    public OatsFlags(jclient.SessionAccounts accounts) {
        // The session's account names become the offered names, in the order names() gives.
        this((String[]) accounts.names().toArray(new String[0]));
    }

    /** Lets the typed text share the document, so it shows and edits the same text. */
    public void setDocument(javax.swing.text.Document document) {
        ((javax.swing.text.JTextComponent) getEditor().getEditorComponent()).setDocument(document);
    }

    @Override
    public ValuesModel getModel() {
        return (ValuesModel) super.getModel();
    }

    /** Offers the model's values again, keeping the text shown. */
    public void refresh() {
        // Read before removeAllElements, which clears the selection.
        Object selected = getSelectedItem();
        ValuesModel model = getModel();
        model.removeAllElements();
        // Iterates the kept values, not the combo items, which are empty at this point.
        for (String value : model.getValues()) {
            model.addElement(value);
        }
        // Restores the earlier selection, so a typed name that is not among the values still
        // shows.
        setSelectedItem(selected);
    }

    /** Offers the values again before an edit; the same as refresh. */
    public void reloadItems() {
        refresh();
    }

    /** True when a name is chosen or typed in: the text is not blank. */
    public boolean hasValidInput() {
        Object text = getEditor().getItem();
        // Text of only blanks counts as no input.
        return text != null && !text.toString().trim().isEmpty();
    }

    /** The label of the memo row this box edits. */
    public trader.common.tag.ActionTag getLabelTag() {
        return trader.common.tag.ActionTags.MEMO;
    }

    /** The text typed or chosen, "" when none. */
    public String getMemo() {
        Object text = getEditor().getItem();
        return text == null ? "" : text.toString();
    }

    public void setMemo(String memo) {
        // The editor gets "" for null, so the text is never null; the selection is set to the memo
        // as given.
        getEditor().setItem(memo == null ? "" : memo);
        setSelectedItem(memo);
    }

    /** Listens to the text of the box's editor. */
    public void addDocumentListener(javax.swing.event.DocumentListener listener) {
        ((javax.swing.text.JTextComponent) getEditor().getEditorComponent()).getDocument().addDocumentListener(listener);
    }
}
