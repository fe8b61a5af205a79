package feature.rss.newswire;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.Timer;

import trader.common.tag.ActionTags;

/** The alert line on top of a newswire page: shown while the news services are disconnected. */
class NewsAlertController {
	private static final int CHECK_MILLIS = 2000;
	final NewswirePanel panel;
	private final JLabel label = new JLabel();
	private final Timer timer;

	NewsAlertController(NewswirePanel panel) {
		this.panel = panel;
		label.setVisible(false);
		// Polls every 2 seconds, since the connection state is read, not pushed.
		timer = new Timer(CHECK_MILLIS, e -> check());
		// Runs until dispose; a controller that is never disposed keeps its timer firing.
		timer.start();
	}

	JComponent getComponent() {
		return label;
	}

	void check() {
		feature.rss.NewsStore store = NewswirePanel.getAppContext().getNewsModule().getStore();
		// With no news store yet, the alert stays hidden.
		boolean down = store != null && store.getConnection().isDisconnected();
		if (down) {
			// The text is set only when shown, so a hidden label keeps its last text.
			label.setText(ActionTags.NEWS_UNAVAILABLE.getText());
		}
		label.setVisible(down);
	}

	/** The alert is shown in the highlight colour of the display settings. */
	void applySettings(belvalio.DisplaySettings settings) {
		// Without a highlight colour the foreground is left as it was.
		if (settings != null && settings.getHighlightColor() != null) {
			label.setForeground(settings.getHighlightColor());
		}
	}

	void repaint() {
		label.repaint();
	}

	void dispose() {
		timer.stop();
	}
}
