/*
 * Base for read-only OatsReport columns drawn by the shared 3D text renderer, where a subclass
 * supplies only getText. The same text drives sorting through a ReportComparator, so a cell sorts
 * by exactly what it shows. Cells are left-aligned black text on a background chosen by the
 * report's own color scheme.
 */
package feature.oats.table.column;

import feature.oats.data.OatsReport;

import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jcolumn.sort.SortSpec;
import jcolumn.sort.TickBase;

import jtable.basic.ColumnedTableModel;
import jtable.basic.NonEditableColumn;
import jtable.basic.TextRenderer3D;
import jtable.basic.ui3d.Renderer3D;

import trader.common.SwingUiUtils;

import obtator.jutils.AppFlags;

public abstract class AbstractReportColumn extends NonEditableColumn
    implements TickBase
{
    private final ReportComparator m_comparator = new ReportComparator( this);
    public Comparator getComparator( SortSpec source) { return m_comparator; }    

    public abstract String getText( OatsReport r);    
    
    public void renderCell( ColumnedTableModel model, Object data, Component comp, boolean sel, boolean focus)
    {
    	boolean gf = AbstractIDColumn.guardFlag;
        // Both casts assume the row object is an OatsReport and the component a Renderer3D.
        OatsReport r = (OatsReport) data;
        Renderer3D rend = (Renderer3D) comp;
        rend.setText( getText( r));
        rend.setHorizontalAlignment( SwingConstants.LEFT);
        rend.selected( sel);
        rend.setForeground( Color.BLACK);
        // The background is resolved per report, so rows can differ in color while the text stays
        // black.
        rend.setBackground( r.getColorScheme().getBackground( r));
        // While AbstractIDColumn.guardFlag is set, every rendered cell toggles AppFlags.debugFlag.
        if ( gf) {
            AppFlags.debugFlag = !AppFlags.debugFlag;
        }
    }    

    @Override
    public TableCellRenderer getCellRenderer( ColumnedTableModel model) 
    {  return TextRenderer3D.RENDERER; } 
    
    public static final Color GREEN_COLOR   = Color.GREEN; 
    public static final Color YELLOW_COLOR = Color.YELLOW; 
    public static final Color NEUTRAL_COLOR = SwingUiUtils.getNeutralColor(); 
    public static final Color ORANGE_COLOR = Color.ORANGE;
}
