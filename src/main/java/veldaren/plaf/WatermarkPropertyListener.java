/*
 * Reacts to "document" and "watermarkSuffix" property changes on JTextFields, but only once the
 * application context exists, has started and has display settings enabled. A suffix change
 * refreshes the field's watermark. A document change installs a watermark for the new TextDocument
 * unless the field is a TextField whose suffix has text.
 */
package veldaren.plaf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;

import jclient.AppContext;
import jutils.StringUtils;
import jutils.TextField;
import jutils.TextFieldWatermarks;
import trader.common.TextDocument;

class WatermarkPropertyListener
implements PropertyChangeListener {

	/**
	 * The document property name.
	 */
	private static final String PROPERTY_DOCUMENT = "document";

	/**
	 * Constructor.
	 */
	private WatermarkPropertyListener() {
	}

	/**
	 * Reacts to a change of the document or the watermark suffix of a text field.
	 */
	public void propertyChange(final PropertyChangeEvent event) {
		// The checks are ordered so that getInstance and getSettings are reached only after
		// isCreated succeeds.
		if (!AppContext.isCreated() || !AppContext.getInstance().isStarted() || !AppContext.getInstance().getSettings().getDisplaySettings().isEnabled()) {
			return;
		}

		final String propertyName = event.getPropertyName();
		Object src = null;

		if (StringUtils.areEqual(propertyName, PROPERTY_DOCUMENT)) {
			src = event.getSource();
		} else if (StringUtils.areEqual(propertyName, "watermarkSuffix")) {
			src = event.getSource();
		}

		// For any other property name, src stays null, so the method returns here.
		if (!(src instanceof JTextField)) {
			return;
		}

		final JTextField jtf = (JTextField)src;

		if (StringUtils.areEqual(propertyName, "watermarkSuffix")) {
			TextFieldWatermarks.updateWatermark(jtf);
			return;
		}
		
		if (StringUtils.areEqual(propertyName, PROPERTY_DOCUMENT)) {
			// Only a TextDocument can carry an installed watermark; other document types are
			// ignored.
			if (!(event.getNewValue() instanceof TextDocument)) {
				return;
			}
			// A TextField whose suffix has text is skipped here, so installation happens for plain
			// JTextFields or for TextFields with no suffix text.
			if (isWatermarkable(jtf)) {
				return;
			}
	        TextFieldWatermarks.installWatermark(jtf, (TextDocument)event.getNewValue());
	        return;
		}
			
	    StringUtils.logWarning(("The listener does not support the property: " 
	    		+ propertyName));
	}

	private boolean isWatermarkable(final JTextField jtf) {
		boolean retVal;
		
		if (jtf instanceof TextField) {
			final String suffix = ((TextField)jtf).getWatermarkSuffix();
			retVal = StringUtils.hasText(suffix);
		} else {
			retVal = false;
		}
		
		return retVal;
	}

	// lets other classes of this package create the listener
	WatermarkPropertyListener(final WatermarkSupport support) {
		this();
	}
}
