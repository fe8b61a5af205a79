package com.ib.nia.omed.view.seriesnav;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Perc." and "Abs." radios: only the offset field of the chosen kind is shown.
 */
class OffsetModeListener implements ActionListener {
	final SeriesNavPanel2 panel;

	OffsetModeListener(SeriesNavPanel2 panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		// One listener serves both radios. The state of the Perc. radio decides, so Abs. selected
		// shows only the absolute field.
		boolean percent = SeriesNavPanel2.accessPercRadio(panel).isSelected();
		SeriesNavPanel2.accessPercentField(panel).setVisible(percent);
		SeriesNavPanel2.accessAbsField(panel).setVisible(!percent);
		// A visibility change alters the layout, so the panel is laid out and repainted.
		SeriesNavPanel2.accessOffsetPanel(panel).revalidate();
		SeriesNavPanel2.accessOffsetPanel(panel).repaint();
	}
}
