package com.ib.jolt.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Properties to and from their XML text, as carried inside the control queue messages.
 */
public class PropertiesUtils
{
	private PropertiesUtils()
	{
	}

	public static String propsToXml( Properties props, String comment )
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			// The text is stored as UTF-8 bytes and decoded below with the same charset.
			props.storeToXML(out, comment, "UTF-8");
		}
		catch (IOException e)
		{
			// A ByteArrayOutputStream does not throw IOException, so the checked exception is only
			// wrapped.
			throw new IllegalStateException(e);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Reads the text written by propsToXml; text that is not such XML throws IllegalArgumentException. */
	public static Properties xmlToProps( String xml )
	{
		Properties props = new Properties();
		try
		{
			// Malformed XML raises InvalidPropertiesFormatException, an IOException, so it ends up
			// in the catch below.
			props.loadFromXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Not a properties XML: " + xml, e);
		}
		return props;
	}
}
