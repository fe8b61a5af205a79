package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * The source of a message read back from text, of which only the name is known.
 */
public class OrderManager implements ControlListener {

	private final String name;

	public OrderManager(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		// Prints as its name, so logs show the source by name.
		return name;
	}
}
