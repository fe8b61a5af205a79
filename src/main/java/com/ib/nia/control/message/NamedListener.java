package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * The source of a parsed message, of which only the name travels on the wire.
 */
public class NamedListener implements ControlListener {

	private final String name;

	public NamedListener(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
