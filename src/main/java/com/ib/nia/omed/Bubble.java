package com.ib.nia.omed;

/**
 * A hint bubble shown over a component, until it is closed.
 */
public interface Bubble {

	/**
	 * The bubble stays shown until this is called.
	 */
	void close();
}
