package com.ib.nia.control.message;

/**
 * The source of a parsed message, of which only the name travels on the wire.
 */
public class NamedListener extends OrderManager {

	/**
	 * Adds nothing to OrderManager; the name is all it keeps.
	 */
	public NamedListener(String name) {
		super(name);
	}
}
