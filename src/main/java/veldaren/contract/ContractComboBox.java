package veldaren.contract;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.Contract2;

/**
 * The symbol box of a window: a combo box of the recent contracts, the selected one shown.
 */
public class ContractComboBox extends JComboBox<Contract2> {

    private static final long serialVersionUID = 1L;

    private ContractEditor.ID editorId;

    public ContractComboBox() {
        // Not editable unless the two-argument constructor or setEditMode turns it on.
        setEditable(false);
    }

    private Object owner;
    private String themeKey;

    /** A box for the window content that owns it. */
    public ContractComboBox(Object owner) {
        this();
        this.owner = owner;
    }

    /** A box for the window content that owns it; editable lets a contract be typed in. */
    public ContractComboBox(Object owner, boolean editable) {
        this(owner);
        setEditable(editable);
    }

    public Object getOwnerContent() {
        return owner;
    }

    /** Shows the contracts by their display names. */
    public void initialize() {
        setRenderer(new javax.swing.DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(javax.swing.JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                // Non-contract values, such as typed text or null, are rendered as they are.
                Object text = value instanceof Contract2 ? ((Contract2) value).getDisplayName() : value;
                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            }
        });
    }

    /** The look the box takes, kept as a client property for the look and feel. */
    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
        putClientProperty("themeKey", themeKey);
    }

    public String getThemeKey() {
        return themeKey;
    }

    /** Told when the typed text is committed in the editor. */
    public void addEditorListener(java.awt.event.ActionListener listener) {
        getEditor().addActionListener(listener);
    }

    /** Views or edits the box; EDIT_IF_EMPTY_LATER edits it after pending events if still empty. */
    public void setEditMode(veldaren.BladeEditableComboMode mode) {
        if (mode == veldaren.BladeEditableComboMode.EDIT_IF_EMPTY_LATER) {
            // The check waits until pending events have run, so a contract they set is seen first;
            // if one is there, editability is left as it is.
            javax.swing.SwingUtilities.invokeLater(() -> {
                if (getContract() == null) {
                    setEditMode(veldaren.BladeEditableComboMode.EDIT);
                }
            });
            return;
        }
        setEditable(mode == veldaren.BladeEditableComboMode.EDIT);
        if (isEditable()) {
            // Focus goes to the editor so typing can start at once.
            getEditor().getEditorComponent().requestFocusInWindow();
        }
    }

    /** Drops the contracts and listeners of the box. */
    public void destroy() {
        // Only the box's own action listeners are removed; listeners on the editor stay.
        for (java.awt.event.ActionListener l : getActionListeners()) {
            removeActionListener(l);
        }
        removeAllItems();
        owner = null;
    }

    public Contract2 getContract() {
        return (Contract2) getSelectedItem();
    }

    /** Which window's editor this box is. */
    public ContractEditor.ID getEditorId() {
        return editorId;
    }

    public void setEditorId(ContractEditor.ID editorId) {
        this.editorId = editorId;
    }

    /** Selects the contract, adding it to the box when it is not there yet. */
    public void setContract(Contract2 contract) {
        // Requires a DefaultComboBoxModel. Only a contract not yet in the box is added; it goes to
        // the end, so index 0 holds the oldest.
        if (contract != null && ((javax.swing.DefaultComboBoxModel<Contract2>) getModel()).getIndexOf(contract) < 0) {
            addItem(contract);
            // Past the limit the oldest contracts make room.
            while (limit >= 0 && getItemCount() > Math.max(limit, 1)) {
                // With limit 3, adding a fourth contract drops the first; a limit of 0 still keeps
                // one.
                removeItemAt(0);
            }
        }
        // Null clears the selection; a contract already listed is just selected.
        setSelectedItem(contract);
    }

    /**
     * Negative means no limit; 0 acts like 1, see setContract.
     */
    private int limit = -1;

    /** The most contracts the box keeps; -1 for no limit. */
    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        // Lowering it does not trim the box until the next contract is added.
        this.limit = limit;
    }

    /** Told when the typed text is committed in the editor. */
    public void addEditorActionListener(java.awt.event.ActionListener listener) {
        addEditorListener(listener);
    }

    public void removeEditorActionListener(java.awt.event.ActionListener listener) {
        getEditor().removeActionListener(listener);
    }

    /** Told when another contract is selected in the box. */
    public void addContractChangeListener(java.awt.event.ActionListener listener) {
        // Listeners also hear selections made in code through setContract.
        addActionListener(listener);
    }

    /** A transparent panel holding the box. */
    public static JPanel createPanel(Component box) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.add(box, BorderLayout.CENTER);
        return panel;
    }

    /** A panel of the given width holding the box, for a toolbar. */
    public static ContractEditorPanel createPanel(ContractComboBox box, int width) {
        return new ContractEditorPanel(box, width);
    }

    /** Gives the panel the look of a toolbar entry: no border, see-through. */
    public static void decorate(ContractEditorPanel panel) {
        panel.setOpaque(false);
        panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 2));
    }

    /** The title component of a window made of the box's panel. */
    public static JComponent createTitle(JPanel panel) {
        return panel;
    }
}
