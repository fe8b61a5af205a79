package com.ib.nia.omed.view.seriesnav;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
 * File / Close: the browser window is closed as if by its close button.
 */
class CloseAction extends AbstractAction {
	final SeriesNavPanel owner;

	CloseAction(SeriesNavPanel owner, String name) {
		super(name);
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		JFrame frame = SeriesNavPanel.getFrame(owner);
		// The closing event comes first so the window's closing listeners run. Dispose then closes
		// the window whatever those listeners did.
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		frame.dispose();
	}
}
