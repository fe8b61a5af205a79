/*
 * Renderer for the header cell of a quote matrix section row. Non-empty text is left aligned and
 * empty text is centered. The icon shows the sort direction. A custom label UI moves the icon
 * after layout, relative to the original paint rectangle. Outside alignment requests other than
 * CENTER are ignored, and setIcon(null) is ignored, so an icon can't be cleared that way.
 */
package trader.quotematrix;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jcolumn.MultiTextRenderer;

import veldaren.plaf.JtsLabelUI;

import jutils.StringUtils;

import trader.common.Icon2;
import trader.common.ImageCatalog;

/**
 * A section (group) row of the quote matrix; its header cell is drawn by a sortable group
 * renderer.
 */
public class QuoteMatrixSectionRow
{
public static class SortableGroupRenderer
	extends MultiTextRenderer
{
	/**
	 * The area the icon is positioned against; while null, the layout is left unchanged.
	 */
	private Rectangle m_origPaintRectangle;

	public void origPaintRectangle( final Rectangle origPaintRectangle )
	{
		m_origPaintRectangle = origPaintRectangle;
	}
	
	protected SortableGroupRenderer()
	{
		setHorizontalAlignment( SwingConstants.CENTER );
		// The text is placed to the left of the icon.
		super.setHorizontalTextPosition( SwingConstants.LEFT );
	}
	
	@Override
	public void updateUI()
	{
		setUI( new JtsLabelUI(){
			@Override
			protected String layoutCL( JLabel label, FontMetrics fontMetrics,
				String text, Icon icon, Rectangle viewR, Rectangle iconR,
				Rectangle textR )
			{
				String s = super.layoutCL( label, fontMetrics, text, icon,
					viewR, iconR, textR );

				/*
				 * re-center ICON if icon's position is conflicting with label's position
				 */
				if( m_origPaintRectangle != null )
				{
					// taget is the right edge of the laid-out text; when it equals the area's
					// right edge, the icon is not moved.
					int taget = textR.x + textR.width;
					
					/*
					 * centrate according to overall area
					 */
					if( taget > ( m_origPaintRectangle.x + m_origPaintRectangle.width ) )
					{
						// If the text runs past the area, the icon is placed directly after the
						// text.
						iconR.x = taget;
					}
					else if( taget < ( m_origPaintRectangle.x + m_origPaintRectangle.width ) )
					{
						if( iconR.x < m_origPaintRectangle.x )
						{
							// For an area at x 0 with width 100 and a 16-wide icon, this gives 0 +
							// (100 - 16) / 2 = 42, centering the icon across the whole area.
							iconR.x = m_origPaintRectangle.x +
								( m_origPaintRectangle.width - iconR.width ) / 2;
						}
						else
						{
							// With text ending at 40 in the same area, this gives 40 + ((100 - 40)
							// - 16) / 2 = 62, centering the icon in the space right of the text.
							iconR.x = taget +
								( ( m_origPaintRectangle.x + m_origPaintRectangle.width - taget ) - iconR.width ) / 2;
						}
					}
				}
				
				return s;
			}
		} );
	}
	
	/**
	 * Shows the icon matching the given sort direction.
	 * @param type
	 */
	void addAscending( final QuoteMatrixSorterAlgo.SortType type )
	{
		boolean asc = type.ascending();
		// Picks one of four icons from the direction and the broken flag.
		Icon2 ic = asc ? ( type.isBroken() ?  ImageCatalog.SORT_ASCENDING_BROKEN: ImageCatalog.SORT_ASCENDING) : 
			( type.isBroken() ? ImageCatalog.SORT_DESCENDING_BROKEN: ImageCatalog.SORT_DESCENDING );

		setIcon( ic.getIcon() );
	}
	
	// only center alignment is accepted from outside
	@Override
	public void setHorizontalAlignment( int alignment )
	{
		// setText calls the super method directly, so it can still set LEFT.
		if( alignment == SwingConstants.CENTER )
			super.setHorizontalAlignment( alignment );
	}

	@Override
	public void setText( String text )
	{
		// Null or empty text centers the cell; any text aligns it left.
		boolean leftAligned = StringUtils.isNotEmpty( text );
		super.setHorizontalAlignment( leftAligned ? SwingConstants.LEFT
			: SwingConstants.CENTER );
		super.setText( text );
	}

	@Override
	public void setIcon( Icon icon )
	{
		if( icon != null )
			super.setIcon( icon );
	}
}
}
