package veldaren.wintab;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import belvalio.AbstractContent;

/**
 * The data area of a window tab; it holds the saved content loaded into the tab.
 */
public class DataPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final TabController controller;
    private AbstractContent content;

    public DataPanel(TabController controller) {
        super(new BorderLayout());
        this.controller = controller;
        // The panel is not opaque, so the tab's background shows through it.
        setOpaque(false);
    }

    public TabController getController() {
        return controller;
    }

    /** Takes the saved content of the tab. */
    public void load(AbstractContent content) {
        // The content is only stored; nothing is added to the panel, and null clears what was
        // loaded.
        this.content = content;
    }

    public AbstractContent getLoadedContent() {
        return content;
    }
}
