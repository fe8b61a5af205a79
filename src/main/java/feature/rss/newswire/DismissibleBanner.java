package feature.rss.newswire;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.UIManager;

import veldaren.wintab.grid.WintabViewMode;

/**
 * The status line under a newswire table. A status replaces what is shown; a progress text
 * appears only when it is still current after the configured delay, so quick loads do not flash
 * it; an error text goes away by itself after the configured time.
 */
class DismissibleBanner extends JPanel {

	final NewswirePanel panel;
	private final NewsBannerConfig config;
	private final JLabel label;
	private final Timer progressTimer;
	private final Timer errorTimer;
	private String pendingProgress;

	DismissibleBanner(NewswirePanel panel, int alignment, NewsBannerConfig config) {
		super(new BorderLayout());
		this.panel = panel;
		this.config = config;
		this.label = new JLabel("", alignment);
		this.label.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 5));
		add(this.label, BorderLayout.CENTER);
		setOpaque(false);
		// One-shot; each restart pushes the progress display a full delay further out.
		this.progressTimer = new Timer(config.getShowMillis(), e -> showPendingProgress());
		this.progressTimer.setRepeats(false);
		// One-shot; firing clears the line through setStatus, which also stops the progress timer.
		this.errorTimer = new Timer(config.getHideMillis(), e -> setStatus(""));
		this.errorTimer.setRepeats(false);
		setVisible(false);
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// JPanel's constructor sets the font before label is assigned, so label can still be null
		// here.
		if (label != null) {
			label.setFont(font);
		}
	}

	void setViewMode(WintabViewMode mode) {
		// Compact view narrows the padding to 0/2 from the 1/5 set in the constructor.
		label.setBorder(mode == WintabViewMode.COMPACT
				? BorderFactory.createEmptyBorder(0, 2, 0, 2)
				: BorderFactory.createEmptyBorder(1, 5, 1, 5));
	}

	/** Shows the text as it is; an empty text hides the line. */
	void setStatus(String text) {
		// Stopping both timers keeps an earlier progress or error from replacing or clearing this
		// text.
		progressTimer.stop();
		errorTimer.stop();
		pendingProgress = null;
		show(text, UIManager.getColor("Label.foreground"));
	}

	/** Shows the text once the delay has passed, unless another text came in the meantime. */
	void setProgressText(String text) {
		// An error already shown stays until the progress appears; its timer is stopped so it
		// cannot clear that later text.
		errorTimer.stop();
		pendingProgress = text;
		// Restart, not start: a newer progress text resets the delay, so only a text left in place
		// for the whole delay appears.
		progressTimer.restart();
	}

	/** Shows the text as an error; it is cleared after the configured time. */
	void setErrorText(String text) {
		// A pending progress is dropped so it cannot overwrite the error.
		progressTimer.stop();
		pendingProgress = null;
		show(text, Color.RED);
		// Restarted so each new error gets the full display time.
		errorTimer.restart();
	}

	private void showPendingProgress() {
		// Null when a status or error came after the progress text.
		if (pendingProgress != null) {
			show(pendingProgress, UIManager.getColor("Label.foreground"));
			pendingProgress = null;
		}
	}

	// accessors for the helper classes of the package

	static JLabel getLabel(DismissibleBanner banner) {
		return banner.label;
	}

	/** The panel the banner belongs to, laid out again when the banner shows or hides. */
	static NewswirePanel getContext(DismissibleBanner banner) {
		return banner.panel;
	}

	private void show(String text, Color color) {
		// Null and empty both hide the banner.
		boolean empty = text == null || text.length() == 0;
		label.setText(empty ? "" : text);
		label.setForeground(color);
		setVisible(!empty);
		// Revalidated so the panel's layout makes room for the line or closes it.
		revalidate();
		repaint();
	}
}
