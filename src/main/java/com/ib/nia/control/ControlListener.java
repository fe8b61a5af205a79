package com.ib.nia.control;

/**
 * A party of the control queue: the source of the messages it sends, known by its name.
 */
public interface ControlListener {

	/**
	 * The name is all of a source that travels with a serialized message.
	 */
	String getName();
}
