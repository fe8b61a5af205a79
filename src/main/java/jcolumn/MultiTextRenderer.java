/*
 * Table cell renderer that shows either its own single label or a panel of several labels held by
 * a MultiTextPanelRenderer. When the panel renderer reports custom fields,
 * getTableCellRendererComponent returns the panel instead of itself. The colour, text, border and
 * geometry setters forward each change to the panel so both stay in step, and the component
 * queries report the panel's children. Tooltips and icon hit-testing prepare the cell under the
 * mouse again and measure the result.
 */
package jcolumn;

import feature.search.recorder.Recordable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;

import jtable.basic.TextRenderer;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotState;

import trader.common.Icon2;

public class MultiTextRenderer extends TextRenderer.EfficientIconRenderer 
		implements CellContent, Recordable
{
	/**
	 * Field initializers run after the superclass constructor, so any of these overrides called
	 * during super construction sees null here; that is why the delegating methods check it.
	 */
	private final MultiTextPanelRenderer m_defaultRenderer = new MultiTextPanelRenderer(this);

	@Override
	public Component getTableCellRendererComponent( 
		JTable table, 
		Object value,
		boolean isSelected, 
		boolean hasFocus, 
		int row, 
		int column)
	{
		Component rendererComponent = super.getTableCellRendererComponent( 
			table, 
			value, 
			isSelected, 
			hasFocus, 
			row, 
			column);
		// The base renderer is prepared first so text, colours and border reach the panel through
		// the overrides, then the panel is returned if any custom fields were added.
		if ( hasCustomFields() )
		{
			return m_defaultRenderer.panel();
		}
		return rendererComponent;
	}
	
	public boolean isTextRendered()
	{
		return m_defaultRenderer.isTextRendered();
	}
	
	/***************************************************************************
	 * Border Delegation
	 **************************************************************************/
	@Override
	public void setBorder( Border b )
	{
		super.setBorder( b );
		if ( m_defaultRenderer != null )
		{
			m_defaultRenderer.setBorder( b );
		}
	}
	
	/***************************************************************************
	 * Text Delegation
	 **************************************************************************/
	@Override
	public void setText( String text )
	{
		super.setText( text );
		if ( m_defaultRenderer != null )
		{
			m_defaultRenderer.setText( text );
		}
	}
	
	/***************************************************************************
	 * Background Color Delegation
	 **************************************************************************/
	@Override
	public void setBackground( Color color )
	{
		super.setBackground( color );
		if ( m_defaultRenderer != null )
		{
			m_defaultRenderer.setBackground( color );
		}
	}
	
	/***************************************************************************
	 * Foreground Color Delegation
	 **************************************************************************/
	@Override
	public void setForeground( Color color )
	{
		super.setForeground( color );
		if ( m_defaultRenderer != null )
		{
			m_defaultRenderer.setForeground( color );
		}
	}
	
	/***************************************************************************
	 * Child Component Delegation
	 **************************************************************************/
	@Override
	public int getComponentCount()
	{
		// Reports the panel's children rather than this label's whenever the panel renderer
		// exists.
		if ( m_defaultRenderer != null )
		{
			return m_defaultRenderer.getComponentCount();
		}
		return super.getComponentCount();
	}

	@Override
	public Component [] getComponents()
	{
		if ( m_defaultRenderer != null )
		{
			return m_defaultRenderer.getComponents();
		}
		return super.getComponents();
	}

	/***************************************************************************
	 * Positioning Delegation
	 **************************************************************************/
	@Override
	public void setBounds( Rectangle r )
	{
		super.setBounds( r );
		if ( m_defaultRenderer != null )
		{
			m_defaultRenderer.setBounds( r );
		}
	}

	@Override
	public void doLayout()
	{
		super.doLayout();
		if ( m_defaultRenderer != null )
		{
			m_defaultRenderer.doLayout();
		}
	}
	
	/***************************************************************************
	 * Custom controls
	 **************************************************************************/
	public boolean hasCustomFields()
	{
		if ( m_defaultRenderer != null )
		{
			return m_defaultRenderer.hasCustomFields();
		}
		return false;
	}

	/**
	 * Does nothing in the rare case the panel renderer is not yet set.
	 */
	public void clear()
	{
		if ( m_defaultRenderer != null )
		{
			m_defaultRenderer.clear();
		}
	}

	/**
	 * Adds a label to the panel and returns it to the caller; unlike the setters, these add
	 * methods do not check for a null panel renderer.
	 */
	public JLabel addText( String text, Icon2 icon, String tooltip)
	{
		return m_defaultRenderer.addText( text, icon, tooltip);
	}

	public JLabel addText( String text, Icon2 icon)
	{
		return m_defaultRenderer.addText( text, icon);
	}

	public JLabel addText( String text)
	{
		return m_defaultRenderer.addText( text);
	}

	/***************************************************************************
	 * Tooltip Methods
	 **************************************************************************/
	public String getTooltip( MouseEvent e)
	{
		// Treats the column as a non-contract column.
		return getTooltip( e, false);
	}
	
	public String getTooltip( MouseEvent e, boolean isContractColumn)
	{
		JTable table = (JTable) e.getSource();
		int row = table.rowAtPoint( e.getPoint() );
		int col = table.columnAtPoint( e.getPoint() );
		// Calls the superclass directly, so the cell is prepared with an empty value and the
		// result is never swapped for the panel.
		Component component = super.getTableCellRendererComponent( table, "", false, false, row, col);
		if ( component instanceof JComponent )
		{
			((JComponent) component).putClientProperty( "CHECK_TOOLTIP_NEAR_BORDER", isContractColumn);
		}
		Rectangle cellArea = table.getCellRect( row, col, true);
		// A tooltip is built only when the prepared component is this renderer; any other
		// component gives null.
		if ( component == this )
		{
			TooltipTextBuilder tooltip = new TooltipTextBuilder( e, (CellContent) component, cellArea);
			return tooltip.build();
		}
		return null;
	}

	/***************************************************************************
	 * Determines if the mouse is over the contract icon or not
	 **************************************************************************/
	public boolean isMouseOverContractIcon( MouseEvent e)
	{
		boolean isMouseOver = false;
		JTable table = (JTable) e.getSource();
		int row = table.rowAtPoint( e.getPoint() );
		int col = table.columnAtPoint( e.getPoint() );
		int xOffset = 0;
		int minX = 0;
		int maxX = 0;
		
		// Uses this class's override, so a JPanel comes back only when custom fields exist;
		// otherwise no hit-test happens and false is returned.
		Component component = getTableCellRendererComponent( (JTable) e.getSource(), "", false, false, row, col);
		Rectangle cellArea = table.getCellRect( row, col, true);
		if ( component instanceof JPanel )
		{
			xOffset = cellArea.x;
			JPanel panel = (JPanel) component;
			// The panel must be sized to the cell and laid out before child widths and insets are
			// read.
			panel.setBounds( cellArea);
			panel.doLayout();

			if ( panel.getComponentCount() > 0 )
			{
				// minX walks right from the cell's left edge: with cell x 100 and panel left inset
				// 2, a first label with left inset 1, width 40 and no icon brings it to 143; a
				// second label with left inset 1, icon gap 4, icon width 16 and right insets 1 and
				// 2 gives minX 148 and maxX 167, so a mouse x of 150 is over the icon.
				minX = xOffset;
				minX += panel.getInsets().left;
				Component [] children = panel.getComponents();
				
				// only the first label carrying an icon is tested
				for ( Component child : children )
				{
					// Children that are not labels are skipped and add no width.
					if ( child instanceof JLabel )
					{
						JLabel label = (JLabel) child;
						minX += label.getInsets().left;
						if ( label.getIcon() != null )
						{
							minX += label.getIconTextGap();
							maxX = minX + label.getIcon().getIconWidth() + label.getInsets().right + panel.getInsets().right;
							isMouseOver = minX <= e.getX() && maxX >= e.getX();
							break;
						}
						else
						{
							minX += label.getWidth();
						}
					}
				}
			}
		}  
		return isMouseOver;
	}

	/**
	 * The multi-label panel, the same one getTableCellRendererComponent returns when custom fields
	 * exist.
	 */
	public JPanel panel()
	{
		return m_defaultRenderer.panel();
	}

    /**
     * Tick dot state is stored and drawn by the panel renderer.
     */
    public void setTickDotState( Color newColor, TickDotLocation location, TickDotState state )
    {
        m_defaultRenderer.setTickDotState( newColor, location, state );
    }
    
    public void renderTickDot()
    {
        m_defaultRenderer.renderTickDot();
    }
    
    public boolean hasTickDotState()
    {
        return m_defaultRenderer.hasTickDotState();
    }
}
