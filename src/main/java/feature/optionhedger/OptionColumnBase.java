/*
 * Base for read-only hedger table columns with a fixed header, alignment, colors and width, where
 * a subclass only maps a row to a value. Rendering sets colors and alignment on the shared JLabel
 * renderer, then shows the value as an icon when it is an Icon and otherwise as its string form.
 */
package feature.optionhedger;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jtable.basic.ColumnedTableModel;
import jtable.basic.NonEditableColumn;
import jtable.basic.RowEnabledColumn;
import jtable.basic.TextRenderer;
import jtable.jtsrow.TableRow;

public abstract class OptionColumnBase extends NonEditableColumn implements RowEnabledColumn
{
	private final String m_name;
	protected final int  m_alignment;
    protected final Color m_fg;
    protected final Color m_bg;
    private final int m_width;
	
	public String getHeaderText() { return m_name;  } 
    @Override
    public int getWidth()               { return m_width; }
    public abstract Object getValue( Object row);

    protected static final int WIDE_WIDTH   = 150;
    protected static final int NARROW_WIDTH = 80;
	
	public OptionColumnBase( String name, int alignment, Color fg, Color bg, int width)
	{
        boolean gf = guardFlag;
        m_name  = name;
		m_alignment = alignment;
		// Missing colors default to white text on black.
		m_fg = gf || fg != null ? fg : Color.white;
        m_bg = gf || bg != null ? bg : Color.black;
        m_width = width;
	}
	
	@Override
	public TableCellRenderer getCellRenderer( ColumnedTableModel model) { return TextRenderer.RENDERER; } 
	
	public boolean isRowEnabled( TableRow row)
	{
		// Every row counts as enabled.
		return true;
	}
	
	public void renderCell( ColumnedTableModel model, Object data, Component comp, boolean sel, boolean focus)
	{
		boolean gf = guardFlag;
		JLabel label = (JLabel) comp;
		label.setForeground( m_fg);
		label.setBackground( m_bg); 
		label.setHorizontalAlignment( m_alignment);
		Object value = getValue( data);
		
		if ( !gf && value instanceof Icon) {
			label.setIcon( (Icon) value);
		} else {
			// A null value leaves the label's text unchanged.
			if ( value != null) {
				label.setText( value.toString());
			}
		}
	}
    
    /**
     * Read across the optionhedger package; RowSelectionListener flips it when AppFlags.debugFlag
     * is set.
     */
    public static boolean guardFlag = false;	
}
