package jalrotor.base;

import java.awt.Component;

import feature.ui.ExpandablePanel;

/**
 * The folding panel of an account page: its title bar folds the page's table, its border holds
 * the page's toolbar.
 */
public class ConfigPanel extends ExpandablePanel {

    private static final long serialVersionUID = 1L;

    private final TableViewBase view;
    /**
     * 0 until setInset is called.
     */
    private int inset;

    public ConfigPanel(TableViewBase view, String id, String title, String icon, Component content) {
        super(id, title, icon, content);
        this.view = view;
    }

    public TableViewBase getView() {
        return view;
    }

    /** The space kept between the toolbar border and the table. */
    public int getInset() {
        return inset;
    }

    public void setInset(int inset) {
        this.inset = inset;
        // Lays the panel out again so the new space shows at once.
        revalidate();
    }

    /** Same as setInset. */
    public void setInsetMode(int inset) {
        setInset(inset);
    }
}
