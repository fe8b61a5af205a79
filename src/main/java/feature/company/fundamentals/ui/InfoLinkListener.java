package feature.company.fundamentals.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A link clicked in the research panel's information text goes to the presenter.
 */
class InfoLinkListener implements HyperlinkListener {
    final FundamentalsPanel3 panel;

    InfoLinkListener(FundamentalsPanel3 panel) {
        this.panel = panel;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only clicks are handled, not hover entry or exit; a link whose target can't be formed as
        // a URL gives null and is ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
            FundamentalsPanel3.getPresenter(panel).openLink(e.getURL());
        }
    }
}
