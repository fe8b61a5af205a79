package trader.quotedetails;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The content of a quote details window: the contract panel on top, the quote table below.
 */
public class QuoteDetailsTab extends JPanel {
    private static final long serialVersionUID = 1L;

    private final QuoteDetails owner;
    private final QuoteContractPanel contractPanel;
    private final QuoteTablePanel tablePanel;

    QuoteDetailsTab(QuoteDetails owner) {
        // BorderLayout: the contract panel goes NORTH, the table CENTER.
        super(new BorderLayout());
        this.owner = owner;
        setOpaque(false);
        contractPanel = new QuoteContractPanel(owner);
        // The picker is placed inside the contract panel itself.
        contractPanel.add(contractPanel.getContractPicker());
        // The look and feel's table font, or the panel's own font when none is set.
        Font font = UIManager.getFont("Table.font");
        tablePanel = new QuoteTablePanel(owner, font != null ? font : getFont());
        add(contractPanel, BorderLayout.NORTH);
        add(tablePanel, BorderLayout.CENTER);
    }

    /** The quote details window whose content holds the component; null when none does. */
    static QuoteDetails detailsOf(Component c) {
        // The search starts at c's parent, so the tab itself passed in gives null.
        Component tab = SwingUtilities.getAncestorOfClass(QuoteDetailsTab.class, c);
        return tab != null ? ((QuoteDetailsTab) tab).owner : null;
    }

    QuoteDetails getOwner() {
        return owner;
    }

    public JComponent getPanel() {
        // The panel is this tab itself.
        return this;
    }

    public QuoteContractPanel getContractPanel() {
        return contractPanel;
    }

    public QuoteTablePanel getTablePanel() {
        return tablePanel;
    }

    /** The component the contract menu is shown at: the contract box. */
    public Component getHeaderComponent() {
        return contractPanel.getContractBox();
    }

    /** The window shows no toolbar of its own, so the table is never hidden behind one. */
    public boolean isToolbarVisible() {
        return false;
    }

    public void applyConfig(QuoteTheme theme) {
        contractPanel.setTheme(theme);
        tablePanel.setTheme(theme);
    }

    public void applyFont(Font font) {
        tablePanel.applyFont(font);
    }

    /** Shows or hides the content; a hidden window's quote group is paused. */
    public void setActive(boolean active) {
        // The content is hidden before the group is paused; shown before it is resumed.
        setVisible(active);
        owner.setGroupEnabled(active);
    }
}
