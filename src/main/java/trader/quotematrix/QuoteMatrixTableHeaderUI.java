/*
 * Header UI for the quote matrix table. It takes the header component's own font when a header is
 * set, uses a NewswireOwnerBinding as the renderer pane, and after painting each cell sets the
 * renderer component's background to the default table header color.
 */
package trader.quotematrix;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.CellRendererPane;

import veldaren.plaf.DefaultColorsFactory;
import veldaren.plaf.JtsTableHeaderUI;

public class QuoteMatrixTableHeaderUI
	extends JtsTableHeaderUI
{
	@Override
	protected Font getHeaderFont()
	{
		return header != null ? header.getFont() : super.getHeaderFont();
	}

	@Override
	protected CellRendererPane createRendererPane()
	{
		return new NewswireOwnerBinding( this );
	}

	@Override
	public void paintHeaderCell( Component comp, Graphics g, int column, int mouseX,
		int mouseY, int lastColumn )
	{
		super.paintHeaderCell( comp, g, column, mouseX, mouseY, lastColumn );

		if( comp == null )
			return;
		// Set after the superclass has painted, so the color applies to the component's later
		// painting, not the cell just drawn.
		comp.setBackground( DefaultColorsFactory.getInstance().getTableHeaderBackground() );
	}
}
