package feature.configure.data_holders;

import java.awt.Component;
import java.awt.Dimension;

/**
 * A preview of the colour settings at a fixed size.
 */
class StandardLayoutKind extends PricePreview {

	StandardLayoutKind(Component content, Dimension size) {
		// The fixed size is both preferred and largest, as in PricePreview.
		super(content, size);
	}
}
