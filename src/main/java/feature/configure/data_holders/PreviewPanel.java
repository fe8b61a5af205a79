/*
 * Sizes a panel after its PricePreview. While the preview has a cached size, that size is both the
 * preferred and the maximum size; otherwise the layout's preferred size is used for both. The
 * minimum is always 2 by 2.
 */
package feature.configure.data_holders;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class PreviewPanel extends JPanel {
	
	private final PricePreview preview;

	/* package */ PreviewPanel(PricePreview pricePreview, LayoutManager layout){
		super(layout);
		preview = pricePreview;
	}
	
	@Override
	public Dimension getMaximumSize() {
		Dimension cachedSize = preview.cachedSize();
		return cachedSize != null? preview.cachedSize(): super.getPreferredSize();
	}


	@Override
	public Dimension getPreferredSize() {
		Dimension cachedSize = preview.cachedSize();
	    return cachedSize != null? preview.cachedSize(): super.getPreferredSize();
	}

	@Override
	public Dimension getMinimumSize() {
	    return new Dimension(2,2);
	}
}
