package com.ib.nia.omed;

import java.awt.Component;

/**
 * Shows hint bubbles over components. The host program hands it in.
 */
public interface BubbleManager {

	/**
	 * The returned bubble is what the caller closes later.
	 */
	Bubble showBubble(Component component, String text);
}
