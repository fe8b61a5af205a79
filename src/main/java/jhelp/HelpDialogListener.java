/*
 * Watches the window it is attached to and the owner's help dialog. When that window closes, or is
 * hidden after the dialog has opened, it disposes the owner's dialog, clears it from the owner and
 * unhooks itself.
 */
package jhelp;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

class HelpDialogListener extends WindowAdapter implements ComponentListener {
	/**
	 * The window this listener is attached to and later removed from.
	 */
	private final JDialog dialog;
	final HelpFrame owner;

	/**
	 * True once the owner's current dialog has opened and false again when it closes. It decides
	 * whether a hide triggers teardown and whether the owner is marked opened.
	 */
	private boolean opened = false;

	HelpDialogListener(HelpFrame owner, JDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void windowClosing(WindowEvent event) {
		boolean bypass = HelpManager.bypass;
		Object srcObj = event.getSource();
		JDialog dialog = this.dialog;
		if (!bypass) {
			if (srcObj == dialog) {
				onParentClosed();
				if (!bypass)
					return;
			}

			srcObj = event.getSource();
			dialog = HelpFrame.getDialog(this.owner);
		}
		if (srcObj == dialog) {
			opened = false;
		}
	}

	public void windowOpened(WindowEvent event) {
		if (event.getSource() == HelpFrame.getDialog(this.owner)) {
			opened = true;
		}
	}

	public void componentResized(ComponentEvent event) {
	}

	public void componentMoved(ComponentEvent event) {
	}

	public void componentShown(ComponentEvent event) {
	}

	public void componentHidden(ComponentEvent event) {
		boolean bypass = HelpManager.bypass;
		HelpDialogListener helpdialoglistener = this;
		// A hide reported before the dialog has opened is ignored.
		if (bypass || opened) {
			helpdialoglistener = this;
			helpdialoglistener.onParentClosed();
		}
	}

	private void onParentClosed() {
		boolean bypass = HelpManager.bypass;
		HelpFrame.setShowingState(this.owner, false);
		HelpFrame.setDialogOwner(HelpFrame.getDialog(this.owner), this.owner,
				false);
		// The dialog is read from the owner before it is cleared, so the dispose has to come
		// before setDialog(null).
		HelpFrame.getDialog(this.owner).dispose();
		HelpFrame.setDialog(this.owner, (JDialog) null);
		HelpDialogListener helpdialoglistener = this;
		if (!bypass) {
			if (helpdialoglistener.opened) {
				HelpFrame.setOpened(this.owner, true);
			}
			helpdialoglistener = this;
		}
		// Without this removal, a later close would run the teardown again when the owner has no
		// dialog left.
		helpdialoglistener.dialog.removeWindowListener(this);
	}
}
