package veldaren.wintab;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import veldaren.contract.ContractEditor;

/**
 * The themed title area of a window tab, holding the tab's contract editor.
 */
public class ThemedPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final TabController controller;
    /**
     * Made with the panel and kept as its centre child until destroy.
     */
    private final ContractEditor editor = new ContractEditor();

    public ThemedPanel(TabController controller) {
        super(new BorderLayout());
        this.controller = controller;
        setOpaque(false);
        add(editor, BorderLayout.CENTER);
    }

    public TabController getController() {
        return controller;
    }

    public ContractEditor getEditor() {
        return editor;
    }

    public void destroy() {
        // Takes the editor out of the panel, but the editor field still refers to it.
        removeAll();
    }
}
