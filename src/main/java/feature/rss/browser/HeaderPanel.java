package feature.rss.browser;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import trader.common.data.ResolveTarget;

/**
 * The header of a news browser: shows the state of the feed shown. The filter model and the
 * target of the contracts dropped on the header are kept with it.
 */
public class HeaderPanel extends JPanel {

    private final RssBrowser browser;
    private final FilterModel filterModel;
    private final ResolveTarget target;
    /**
     * The only child; update changes its text.
     */
    private final JLabel stateLabel = new JLabel();

    public HeaderPanel(RssBrowser browser, FilterModel filterModel, ResolveTarget target) {
        super(new BorderLayout());
        this.browser = browser;
        this.filterModel = filterModel;
        this.target = target;
        // The padding keeps the text off the panel's edges.
        stateLabel.setBorder(new EmptyBorder(2, 5, 2, 5));
        add(stateLabel, BorderLayout.CENTER);
    }

    public RssBrowser getBrowser() {
        return browser;
    }

    public FilterModel getFilterModel() {
        return filterModel;
    }

    public ResolveTarget getTarget() {
        return target;
    }

    /** Shows the state of the feed; null shows nothing. */
    public void update(String state) {
        stateLabel.setText(state == null ? "" : state);
    }

    public JComponent getComponent() {
        // The panel is itself the component to place.
        return this;
    }

    public void dispose() {
        // The label goes with everything else, so the panel shows nothing after this.
        removeAll();
    }
}
