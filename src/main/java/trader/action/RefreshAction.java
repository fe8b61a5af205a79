package trader.action;

import java.awt.event.ActionListener;

/**
 * Told, through actionPerformed, that the enabled hotkey actions changed and whatever shows them
 * must be refreshed.
 */
public interface RefreshAction extends ActionListener {
}
