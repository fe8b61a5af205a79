package feature.company.fundamentals.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Follows the links of the page's text when they are clicked.
 */
class FundamentalsHyperlinkListener implements HyperlinkListener {
	final FundamentalsPanel4 panel;

	FundamentalsHyperlinkListener(FundamentalsPanel4 panel) {
		this.panel = panel;
	}

	public void hyperlinkUpdate(HyperlinkEvent event) {
		// Only clicks are followed; ENTERED and EXITED events, which come from hovering, are
		// ignored.
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			FundamentalsPanel4.callHandleLink(panel, event);
		}
	}
}
