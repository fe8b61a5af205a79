package jcolumn;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import veldaren.html.LinkLabelFactory;

/**
 * A small popup at the mouse with an informational text and one link under it; a click on the
 * link closes the popup and reaches the listener.
 */
public final class InfoPopup {

	private InfoPopup() {
	}

	public static void show(MouseEvent event, String text, String linkText, final ActionListener listener) {
		// A component source is needed to place the popup at the mouse; without one, nothing is
		// shown.
		if (event == null || !(event.getSource() instanceof Component)) {
			return;
		}
		final JPopupMenu popup = new JPopupMenu();
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Line breaks of the text become HTML breaks, since the label shows it as HTML.
		panel.add(new JLabel("<html>" + (text == null ? "" : text.replaceAll("\n", "<br>")) + "</html>"), BorderLayout.CENTER);
		// The link is added only when both its text and a listener are given.
		if (linkText != null && listener != null) {
			JComponent link = LinkLabelFactory.getInstance().createLink(linkText, new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The popup is hidden first; then the listener receives the link's own event,
					// not the mouse event.
					popup.setVisible(false);
					listener.actionPerformed(e);
				}
			});
			panel.add(link, BorderLayout.SOUTH);
		}
		popup.add(panel);
		// The coordinates are relative to the source component, as the mouse event gives them.
		popup.show((Component) event.getSource(), event.getX(), event.getY());
	}
}
