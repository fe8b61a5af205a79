package com.ib.jolt.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log of the risk tool: each line names the source, followed by the arguments; a Throwable among
 * the arguments is logged with its stack.
 */
public class LogWriter
{
	private static final Logger LOG = Logger.getLogger("com.ib.jolt");

	private LogWriter()
	{
	}

	public static void Debug( Object source, Object... args )
	{
		log(Level.FINE, source, args);
	}

	public static void Info( Object source, Object... args )
	{
		log(Level.INFO, source, args);
	}

	public static void Warn( Object source, Object... args )
	{
		log(Level.WARNING, source, args);
	}

	public static void Error( Object source, Object... args )
	{
		log(Level.SEVERE, source, args);
	}

	private static void log( Level level, Object source, Object[] args )
	{
		// This is checked first so that no message is built when the level is off.
		if (!LOG.isLoggable(level))
			return;
		StringBuilder sb = new StringBuilder();
		// A String source is logged as given, and any other object by its simple class name.
		sb.append(source == null ? "null" : source instanceof String ? source : source.getClass().getSimpleName());
		Throwable cause = null;
		if (args != null)
		{
			for (Object arg : args)
			{
				// Only the first Throwable gets its stack logged. Later ones appear only as text.
				if (arg instanceof Throwable && cause == null)
					cause = (Throwable)arg;
				sb.append(' ').append(arg);
			}
		}
		LOG.log(level, sb.toString(), cause);
	}
}
