package com.ib.nia.omed;

/**
 * The host program's hint bubbles as the editor gets them.
 */
public interface ChartOrder extends BubbleManager {
}
