package veldaren.contract;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The contract entry of a window: which editor it is and the theme it is drawn with.
 */
public class ContractEditor extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The editors the windows use. */
    public enum ID {
        ORDER_ENTRY,
        NEWS,
        FUNDAMENTALS;

        /** True when no editor is named. */
        public static boolean isNull(ID id) {
            // A plain null check; no ID constant stands for "no editor".
            return id == null;
        }
    }

    /**
     * Null until setEditorId is called; ID.isNull tells that case.
     */
    private ID editorId;
    private String themeKey;

    public ContractEditor() {
        super(new BorderLayout());
        // See-through, so the background of its container shows.
        setOpaque(false);
    }

    public ID getEditorId() {
        return editorId;
    }

    public void setEditorId(ID editorId) {
        this.editorId = editorId;
    }

    public String getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
    }
}
