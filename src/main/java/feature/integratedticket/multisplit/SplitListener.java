package feature.integratedticket.multisplit;

import java.util.EventListener;

/**
 * Told when a divider of a MultiSplitPane is glued to or released from a side.
 */
public interface SplitListener extends EventListener {
	/**
	 * Gets the event that describes the divider that changed.
	 */
	void dividerChanged(DividerEvent event);
}
