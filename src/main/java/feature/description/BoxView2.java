/*
 * A Swing text view that reserves a fixed-size box for one document element and hands the drawing
 * of its label to a DescriptionLinkHandler. The preferred size comes only from the width and
 * height given at construction, so the label text never affects layout. Model-to-view mapping
 * treats the whole element as one caret stop, at its left or right edge. Painting narrows the clip
 * to the allocation, lets the handler draw, then puts the earlier clip back.
 */
package feature.description;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;

public class BoxView2 extends View {

    private final String label;
    private final DescriptionLinkHandler linkHandler;
    private final int width;
    private final int height;

	public BoxView2(final Element element, final String label, final DescriptionLinkHandler linkHandler, final int width, final int height) {
		super(element);
		this.label = label;
		this.linkHandler = linkHandler;
		this.height = height;
		this.width = width;
	}

	private int width() {
		return this.width;
	}

	private int height() {
		return this.height;
	}
	
	@Override
	public float getPreferredSpan(final int axis) {
		switch (axis) {
			case X_AXIS : 
				return this.width();
			case Y_AXIS :
				return this.height();
			default : 
				return 0;
		}
	}

	@Override
	public Shape modelToView(final int pos, final Shape shape, final Position.Bias bias) {
		final int p0 = this.getStartOffset();
		final int p1 = this.getEndOffset();
		if ((pos < p0) || (pos > p1)) 
			return null;
		
		final Rectangle r = shape.getBounds();
		if (pos == p1) {
			r.x += r.width;
		}
		r.width = 0;
		return r;
	}

	@Override
	public int viewToModel(final float x, final float y, final Shape shape, final Position.Bias[] bias) {
		final Rectangle alloc = (Rectangle) shape;
		if (x < (alloc.x + alloc.width)) {
			bias[0] = Position.Bias.Forward;
			return this.getStartOffset();
		}
		bias[0] = Position.Bias.Backward;
		return this.getEndOffset();
	}
	
    @Override
    public void paint(final Graphics graphics, final Shape shape) {
        final Rectangle alloc = (shape instanceof Rectangle) ? (Rectangle) shape : shape.getBounds();
		final Rectangle clipRectangle = graphics.getClipBounds();
		// The clip is narrowed and later restored only when one already exists, so painting with
		// no clip leaves the Graphics unclipped.
		if (clipRectangle != null) {
			graphics.clipRect(alloc.x, alloc.y, alloc.width, alloc.height);
		}
		// The label is placed at the allocation's origin but sized by the constructor's width and
		// height, not by the allocation.
		this.linkHandler.paintLabel(this.label, graphics, alloc.x, alloc.y, this.width(), this.height());
        
        if (clipRectangle != null)
        	graphics.setClip(clipRectangle.x, clipRectangle.y, clipRectangle.width, clipRectangle.height);
    }
}
