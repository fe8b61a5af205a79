package feature.fx;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Shows the hotkey popup over the cell panel once, the first time an FX trader window has cells;
 * the settings remember that it was shown.
 */
class DelayedHotkeyTask implements Runnable {
	final FxHotkeyHandler owner;

	DelayedHotkeyTask(FxHotkeyHandler owner) {
		this.owner = owner;
	}

	/** Runs on the timer thread; the popup is shown on the event thread. */
	public void run() {
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				FxContext context = FxHotkeyHandler.getOwner(owner);
				// Checked on the event thread at run time: the window may be gone, or the popup
				// already shown, since scheduling.
				if (context.getGui() == null || context.getConfig().isShowedHotkeyPopup()) {
					return;
				}
				Component source = context.getGui().getCellPanel();
				FxHotkeyHandler.getPopup(owner).execute(context.getAppModel(), source);
				// Marked only after the popup has been shown.
				context.getConfig().setShowedHotkeyPopup(true);
			}
		});
	}
}
