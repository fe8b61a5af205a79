/*
 * An HTML editor kit that swaps the standard view factory for a DescriptionViewFactory wrapping
 * it, and carries the DescriptionSource that package code reads through sourceOf. The static
 * helpers also give package classes lenient integer parsing of attribute values.
 */
package feature.description;

import java.awt.Color;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

import jutils.StringUtils;

public class DescriptionEditorKit extends HTMLEditorKit {

	public static final int LIMIT = 12;
	private static final String CUSTOM_TAG = "custom";
	private static final String INFO_TAG = "info";
	public static final String URL_TAG = "url";
	public static final String HOTNEWS_TAG = "hotnews";
	private static final String HELP_TAG = "help";

	private DescriptionViewFactory  viewFactory;
	private DescriptionSource       source;
	
	public DescriptionEditorKit(final DescriptionSource source) {
		this(source, null);
	}
	
	public DescriptionEditorKit(final DescriptionSource source, final Color buttonColor) {
		// super.getViewFactory() reaches HTMLEditorKit's factory directly, bypassing the override,
		// which would return the still-null field at this point.
		this.viewFactory = new DescriptionViewFactory(this, super.getViewFactory(), buttonColor);
		this.source = source;
	}
	
	@Override
	public ViewFactory getViewFactory() {
		return this.viewFactory;
	}
	
	static DescriptionSource sourceOf(final DescriptionEditorKit kit) {
		return kit.source;
	}

	static int parseValueOf(final DescriptionEditorKit kit, final String value) {
		return kit.parseValue(value);
	}

	/**
	 * Null, empty or non-numeric input yields 0 instead of failing, e.g. "12" gives 12 while "abc"
	 * or "" gives 0.
	 */
	private int parseValue(final String value) {
		int intValue = 0;
		
		if (StringUtils.isNotEmpty(value))
			try {
				intValue = Integer.parseInt(value);
			} 
			catch (Exception exception) { // CHECKSTYLE IGNORE THIS LINE
			}
		
		return intValue;
	}
}
