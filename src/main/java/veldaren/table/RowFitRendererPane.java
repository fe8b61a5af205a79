/*
 * Paints table cell renderers at bounds adjusted for rows that span several columns. When the
 * SpanTableUI is in span mode and the row object at the cell is a CellRenderer, that row prepares
 * the component and supplies its span range. Cells inside the range get their rectangle widened by
 * adjustSpanRect and may grow the row height; cells outside it may be cleared. The background is
 * then filled over the final bounds before the component is painted there.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JLabel;

import trader.common.SwingUiUtils;

/**
 * A renderer pane that takes into account the span columns of rows. The <code>paintComponent()</code>
 * method adjusts the painted bounds and the rendered component for the span range of the row.
 */

class RowFitRendererPane extends CellRendererPane {
	
	/**
	 * A scratch point and rectangle reused on every paint call instead of allocating new ones.
	 */
	private final Point cellPoint = new Point();
	
	private final Rectangle cellBounds = new Rectangle();
	
	final SpanTableUI tableUI;
	
	RowFitRendererPane(SpanTableUI tableUI) {
		super();
		this.tableUI = tableUI;
	}

	@Override
	public void paintComponent(Graphics g, Component c, Container p, int x, int y, int w, int h, boolean shouldValidate) {
		
		cellBounds.x = x;
		cellBounds.y = y;
		cellBounds.width = w;
		cellBounds.height = h;
		
		do {
			
			if (!(SpanTableUI.isSpanMode(tableUI))) {
				break;
			}
			
			cellPoint.x = x;
			cellPoint.y = y;
			
			// Records the cell origin in the UI's shared last point. Its x is replaced below by
			// the component's preferred width before getSpanEnd reads it.
			SpanTableUI.getLastPoint(tableUI).x = x;
			SpanTableUI.getLastPoint(tableUI).y = y;
			
			int r = SpanTableUI.getTableForRows(tableUI).rowAtPoint(cellPoint);
			
			// Rows outside the model, including -1 from rowAtPoint when no row is hit, are painted
			// at the original bounds.
			if (r < 0 || r >= SpanTableUI.getTableModel(tableUI).getRowCount()) {
				break;
			}
			
			Object v = SpanTableUI.getTableModel(tableUI).getRows().get(r);
			if (v instanceof CellRenderer) {
				
				CellRenderer cr = (CellRenderer) v;
				cr.prepareRenderer(c, p, SwingUiUtils.renderContextOf(tableUI.getTableComponent()));
				
				// Requires the rendered component to be a JComponent.
				SpanTableUI.getLastPoint(tableUI).x = ((JComponent) c).getPreferredSize().width;
				
				int startColumn = cr.getSpanStart(SpanTableUI.getTableModel(tableUI));
				int endColumn = cr.getSpanEnd(SpanTableUI.getTableRef(tableUI), 
						SpanTableUI.getLastPoint(tableUI), r);
				
				// An end before the start means the span runs to the last column: a start of 2 and
				// an end of -1 in a 6-column model give an end of 5.
				if (endColumn < startColumn) {
					endColumn = SpanTableUI.getTableModel(tableUI).getColumnCount() - 1;
				}
				
				int mx = SpanTableUI.getTableView(tableUI).columnAtPoint(cellPoint);
				
				if (mx >= startColumn && mx <= endColumn) {
					
					tableUI.adjustSpanRect(false, 
							cellBounds, 
							mx, 
							r, 
							startColumn, 
							endColumn, 
							c);
					
					if (cr.customizesCells()) {
						
						cr.customizeCell(c, mx);
						
						if (cr.fitsRowHeight()) {
							
							int preferredRowHeight = c.getPreferredSize().height;
							
							// Grow the row to the preferred height of the rendered component:
							if (preferredRowHeight > h) {
								
								cellBounds.height = preferredRowHeight; 
								
								SpanTableUI.getTableCopy(tableUI).setRowHeight(r, preferredRowHeight);
							}
						}
					}
					
					if (c instanceof JLabel) {
						((JLabel) c).setIcon(null);
					}
					break;
				}
				
				if (cr.extendsOutsideSpan()) {
					tableUI.adjustSpanRect(false, 
							cellBounds, 
							mx, 
							r, 
							startColumn, 
							endColumn, 
							c);
				}
				
				// Cells outside the span range may be painted without text and icon:
				if (cr.clearsOutsideCells() && c instanceof JLabel) {
					
					((JLabel) c).setText("");
					((JLabel) c).setIcon(null);
				}
			}
		} while (false);
		
		// Filling first covers any part of the adjusted bounds that the component leaves
		// unpainted.
		g.setColor(c.getBackground());
		g.fillRect(cellBounds.x, cellBounds.y, cellBounds.width, cellBounds.height);
		
		super.paintComponent(g, c, p, cellBounds.x, cellBounds.y, cellBounds.width, cellBounds.height, shouldValidate);
	}
}
