package feature.configure.panels.custom;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import feature.rss.newswire.NewsContractsSupplier;

import belvalio.NewswirePageContent;

import trader.common.tag.ActionTags;

/**
 * The filters of a page of several contracts: the portfolio's contracts, the page's own contracts,
 * hot news and major news. They are read from and saved to the page content.
 */
class FilterPanel extends JPanel {

    private final NewswirePageContent content;
    private final JCheckBox portfolioBox = ActionTags.PORTFOLIO.createCheckBox();
    private final JCheckBox contractsBox = ActionTags.CONTRACTS.createCheckBox();
    private final JCheckBox hotNewsBox = ActionTags.HOT_NEWS.createCheckBox();
    private final JCheckBox majorNewsBox = ActionTags.MAJOR_NEWS.createCheckBox();

    FilterPanel(NewswirePageContent content) {
        // Zero vertical gap keeps the row as low as one box.
        super(new FlowLayout(FlowLayout.LEFT, 5, 0));
        this.content = content;
        add(portfolioBox);
        add(contractsBox);
        add(hotNewsBox);
        add(majorNewsBox);
        // The boxes show the content's values from the start, before any listener is added.
        reload();
    }

    /** The listener is told when a filter is ticked or unticked. */
    void addModeListener(ActionListener listener) {
        // The same listener goes on all four boxes; it must read the event's source to tell them
        // apart.
        portfolioBox.addActionListener(listener);
        contractsBox.addActionListener(listener);
        hotNewsBox.addActionListener(listener);
        majorNewsBox.addActionListener(listener);
    }

    /** The filters can be changed only while the page shows several contracts. */
    void setActive(boolean active) {
        portfolioBox.setEnabled(active);
        contractsBox.setEnabled(active);
        hotNewsBox.setEnabled(active);
        majorNewsBox.setEnabled(active);
    }

    boolean hasFilter() {
        return portfolioBox.isSelected() || contractsBox.isSelected() || hotNewsBox.isSelected() || majorNewsBox.isSelected();
    }

    /** The hint of the page name for the mode. */
    String getHint(NewsContractsSupplier.Mode mode) {
        if (mode == NewsContractsSupplier.Mode.SINGLE) {
            return ActionTags.SINGLE_CONTRACT.getText();
        }
        // Any mode other than SINGLE and FILTERED gets the several contracts hint.
        return mode == NewsContractsSupplier.Mode.FILTERED ? ActionTags.FILTERED_SOURCES.getText() : ActionTags.MULTIPLE_CONTRACTS.getText();
    }

    void reload() {
        // Reading and saving use the same four pairs, so a new filter needs a line in both reload
        // and save.
        portfolioBox.setSelected(content.isPortfolioEnabled());
        contractsBox.setSelected(content.isContractsFilter());
        hotNewsBox.setSelected(content.isHotNewsFilter());
        majorNewsBox.setSelected(content.isMajorNewsFilter());
    }

    void save() {
        // Written even while the boxes are disabled, so a disabled filter keeps its ticked state
        // in the content.
        content.setPortfolio(portfolioBox.isSelected());
        content.setContractsFilter(contractsBox.isSelected());
        content.setHotNewsFilter(hotNewsBox.isSelected());
        content.setMajorNewsFilter(majorNewsBox.isSelected());
    }
}
