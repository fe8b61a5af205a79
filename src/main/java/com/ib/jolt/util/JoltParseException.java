package com.ib.jolt.util;

import java.text.ParseException;

/**
 * A ParseException for text that failed with another exception; the cause and the text are kept.
 */
public class JoltParseException extends ParseException
{
	private final String text;

	public JoltParseException( Throwable cause, String text )
	{
		// The error offset is always 0. The failing text and the cause's message go into the
		// message.
		super("Cannot parse [" + text + "]: " + cause, 0);
		this.text = text;
		initCause(cause);
	}

	public String getText()
	{
		return text;
	}
}
