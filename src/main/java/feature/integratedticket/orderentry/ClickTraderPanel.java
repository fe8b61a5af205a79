package feature.integratedticket.orderentry;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * A click-trader ticket's body: the summary, order details, outline and more-details areas, each
 * shown or hidden by its check box in the bar on top.
 */
class ClickTraderPanel extends JPanel {
    private final ChartTimeSalesKind summaryPanel = new ChartTimeSalesKind();
    private final OptionTraderOrderKind orderDetailPanel = new OptionTraderOrderKind();
    private final SessionStatePanel sessionStatePanel = new SessionStatePanel();
    private final JPanel detailPanel = new JPanel(new BorderLayout());
    private final JPanel body = new JPanel();

    ClickTraderPanel() {
        super(new BorderLayout());
        JPanel toggles = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        toggles.add(createToggle("Summary", true, new SummaryToggleListener(this)));
        toggles.add(createToggle("Details", true, new DetailToggleListener(this)));
        toggles.add(createToggle("Outline", true, new OutlineToggleListener(this)));
        // More starts unticked, to match detailPanel, which is hidden just below.
        toggles.add(createToggle("More", false, new VisibilityToggleListener(this)));
        detailPanel.setVisible(false);
        // PAGE_AXIS stacks the areas top to bottom in the order added. BoxLayout gives a hidden
        // area no space, so toggling one closes or opens its gap.
        body.setLayout(new BoxLayout(body, BoxLayout.PAGE_AXIS));
        body.add(summaryPanel);
        body.add(orderDetailPanel);
        body.add(sessionStatePanel);
        body.add(detailPanel);
        add(toggles, BorderLayout.NORTH);
        add(body, BorderLayout.CENTER);
    }

    private static JCheckBox createToggle(String key, boolean selected, java.awt.event.ItemListener listener) {
        // The key is passed through Language.getText, so the box shows the translated label.
        JCheckBox box = new JCheckBox(Language.getText(key), selected);
        box.addItemListener(listener);
        return box;
    }

    /** Lays the areas out again after one was shown or hidden. */
    void updateLayout() {
        // The body is revalidated along with the panel, so the stacked areas are measured again
        // after one changed visibility.
        body.revalidate();
        revalidate();
        repaint();
    }

    /** The same as updateLayout. */
    void refreshLayout() {
        updateLayout();
    }

    /**
     * Static accessors give the toggle listeners the areas they show or hide.
     */
    static ChartTimeSalesKind getChartTimeSalesKind(ClickTraderPanel panel) {
        return panel.summaryPanel;
    }

    static OptionTraderOrderKind getOptionTraderOrderKind(ClickTraderPanel panel) {
        return panel.orderDetailPanel;
    }

    static SessionStatePanel getSessionStatePanel(ClickTraderPanel panel) {
        return panel.sessionStatePanel;
    }

    static JPanel getDetailPanel(ClickTraderPanel panel) {
        return panel.detailPanel;
    }
}
