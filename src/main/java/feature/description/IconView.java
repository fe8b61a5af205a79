/*
 * A Swing text view whose size comes from the Icon2's Swing icon plus horizontal padding, and
 * which paints the Icon2's image, or for a BaseNewswireTable the image of its source. Tooltip text
 * is delegated to the DescriptionSource using the element's ALT text, which HtmlTooltipPane also
 * reads to choose the tooltip kind. Caret mapping treats the element as one unit with positions
 * only at its left or right edge.
 */
package feature.description;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.html.HTML;

import jutils.StringUtils;

import trader.common.BaseNewswireTable;
import trader.common.Icon2;

/* Renders an icon inside HTML text.
 * The icon is drawn shifted up by the given offset; its tooltip
 * is looked up from the element's ALT attribute.
 * */

public class IconView extends View  {
	
	private final Icon2 icon;
	private final DescriptionSource source;
	/**
	 * Added only to the horizontal preferred span; the image is drawn at the left of the
	 * allocation at its own width, so the padding stays blank on the right.
	 */
	private final int padding;
	/**
	 * Subtracted from y in both the clip and the draw, so the clip moves together with the image.
	 */
	private final int yOffset;

	public IconView(final Element element, final Icon2 icon, final DescriptionSource source, final int padding, final int offset) {
		super(element);
		this.icon = icon;
		this.source = source;
		this.padding = padding;
		this.yOffset = offset;
	}

	private int iconWidth() {
		return this.icon.getIcon().getIconWidth();
	}

	private int iconHeight() {
		return this.icon.getIcon().getIconHeight();
	}
    
    String altText() {
        return readAlt(this.getElement());
    }        
    
    private static String readAlt(final Element element) {
        return StringUtils.emptyIfNull((String) element.getAttributes().getAttribute(HTML.Attribute.ALT));
    }

	/**
	 * A BaseNewswireTable icon paints its source's image rather than its own.
	 */
	private Image image() {
		if (this.icon instanceof BaseNewswireTable)
			return ((BaseNewswireTable) this.icon).getSource().getImage();
		return this.icon.getImage();
	}

	
    @Override
    public String getToolTipText(final float x, final float y, final Shape shape) {
    	// Coordinates and shape are unused, so callers may pass zeros and null.
    	return this.source.tooltipFor(this.altText());
    }
	
	@Override
	public float getPreferredSpan(final int axis) {
		switch (axis) {
			case X_AXIS : 
				// E.g. a 16x16 icon with padding 4 prefers 20 wide and 16 high.
				return this.iconWidth() + this.padding;
			case Y_AXIS :
				return this.iconHeight();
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
		// Expects a Rectangle allocation; a point left of its right edge maps to the start offset
		// with Forward bias, otherwise to the end offset with Backward bias.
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
		final Image iconToPaint = this.image();
		Rectangle clipRectangle;
	    
		clipRectangle = graphics.getClipBounds();
		if (clipRectangle != null) {
			// E.g. an allocation at y=30 with offset 3 clips and draws from y=27. The image keeps
			// the icon's own size, not the allocation's.
			graphics.clipRect(alloc.x, alloc.y - this.yOffset, alloc.width, alloc.height);
		}
		
        // A null image skips drawing, but an existing clip is still restored.
        if (iconToPaint != null)
            graphics.drawImage(iconToPaint, alloc.x, alloc.y - this.yOffset, this.iconWidth(), this.iconHeight(), null);
        
        if (clipRectangle != null)
        	graphics.setClip(clipRectangle.x, clipRectangle.y, clipRectangle.width, clipRectangle.height);
    }
    
    /**
     * Lets package code read an element's ALT text without an IconView instance.
     */
    static String altTextOf(final Element element) {
    	return readAlt(element);
    }   
}
