/*
 * Renders table cells by handing one reusable component to the table's model to configure, after
 * setting that component's font and selection colours from the table. The class also carries
 * shared static parts: ready-made checkbox, button and default renderers, the borders used for
 * focus and padding, a colour blend toward white, selection-model switches, and a hit test for a
 * strip at a cell's left edge that is used for icon clicks. getTableCellRendererComponent needs
 * the table's model to be a CellRendererModel, and that model has the last word on the component's
 * state.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import veldaren.plaf.DefaultColorsFactory;

import trader.common.Icon2;

import obtator.jutils.ColorUtils;

/*
  Renders a cell with a single component that the table model configures.
  Also holds shared renderers and helpers for borders, selection and clicks.
 */
public class BasicCellRenderer implements TableCellRenderer {
    /**
     * Client property key that markSelectionRendering sets to Boolean.TRUE on a table unless the
     * table already holds a value for it.
     */
    public static final String SHOULD_RENDER_SELECTION = "JtsTableUI.shouldRenderSelection";
    /**
     * Each shared renderer owns one component that it reuses for every cell it paints, so a cell's
     * look comes wholly from the latest configureRenderer call.
     */
    public static final TableCellRenderer CHECKBOX_RENDERER =new BasicCellRenderer( new JCheckBox() );
    public static final TableCellRenderer BUTTON_RENDERER = new BasicCellRenderer( new JButton() );
    public static final TableCellRenderer DEFAULT_RENDERER= new DefaultCellRenderer();
    public static final ColorHighlighter STATUS_RENDERER= new ColorHighlighter(DefaultColorsFactory.getInstance().getStatusColor(),
                                                                  1     );
    /**
     * Three pixels left and right and one pixel top and bottom; markSelectionRendering sets it on
     * the component it is given.
     */
    public final static Border PADDED_BORDER = BorderFactory.createEmptyBorder(1, 3, 1, 3);
    public  final static Border THIN_BORDER = new javax.swing.border.EmptyBorder(1,1,1,1);
    
    /**
     * Read from UIManager on each call, so a change of look and feel is picked up.
     */
    private final static Border selectedFocusBorder() {
        return UIManager.getBorder("Table.focusSelectedCellHighlightBorder");
    }

    private final static Border focusBorder() {
        return UIManager.getBorder("Table.focusCellHighlightBorder");
    }
    
    private final static Color BLEND_COLOR= Color.WHITE;
    private final static float BLEND_RATIO = 0.3f;
    
    private final static ListSelectionModel NO_SELECTION_MODEL = new NoSelectionModel();
    
    /**
     * Static, so one value is shared by every table and renderer in the process.
     */
    public static int selectionMode;
    
    public static void setSelectionMode( int mode ) {
        selectionMode = mode;
    }

    /** Gives a cell component painted outside this renderer the table's font and the plain cell border. */
    public static void applyStyle( JTable table, Component cell ) {
        cell.setFont(table.getFont());
        if (cell instanceof JComponent) {
            ((JComponent) cell).setBorder(getCellBorder(false, false));
        }
    }
    
    protected JComponent rendererComponent;
    
    public BasicCellRenderer( JComponent comp ) {
        this.rendererComponent = comp;
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int col) {
        // The cast means any table using this renderer must have a model that implements
        // CellRendererModel; any other model fails here with ClassCastException.
        CellRendererModel model = (CellRendererModel) table.getModel();
        
        // Colours are set before the model is called, so configureRenderer can override them for
        // particular cells.
        applyColors( table, isSelected, hasFocus);
        // Only the column is converted to a model index; the row is passed on as the table
        // supplied it.
        int modelCol = table.convertColumnIndexToModel(col);
        
        model.configureRenderer( table, rendererComponent, row, modelCol, isSelected, hasFocus );
        return rendererComponent;
    }
    
    protected void applyColors( JTable table, boolean isSelected, boolean hasFocus) {
        rendererComponent.setFont(table.getFont());
        if (isSelected) {
            rendererComponent.setForeground(table.getSelectionForeground());
            rendererComponent.setBackground(table.getSelectionBackground());
        } else {
            rendererComponent.setForeground(table.getForeground());
            rendererComponent.setBackground(table.getBackground());
        }
        
    }
    
    /**
     * Focus on a selected cell uses the selected-focus border, falling back to the plain focus
     * border when the look and feel defines none. Focus on an unselected cell uses the focus
     * border, and any unfocused cell gets the one-pixel THIN_BORDER.
     */
    public static Border getCellBorder( boolean isSelected, boolean cellHasFocus ) {
        if (cellHasFocus) {
            Border border = isSelected ? selectedFocusBorder() : null;
            return border == null ? focusBorder() : border;
        }
        return THIN_BORDER;
    }
    
    public static void setColumnSelectionModel( JTable table, boolean disableColSelection) {
        if( ! disableColSelection ) {
            table.getColumnModel().setSelectionModel( NO_SELECTION_MODEL);
        }
    }
    
    public static void setTableSelectionModel( JTable table, boolean disableTableSelection ) {
        if( ! disableTableSelection ) {
            table.setSelectionModel( NO_SELECTION_MODEL);
        }
    }
    
    /**
     * Mixes the colour with white at ratio 0.3 through ColorUtils.interpolate.
     */
    public static Color blendColor( Color c ) {
        return ColorUtils.interpolate(c, BLEND_COLOR, BLEND_RATIO);
    }
    
    public static void markSelectionRendering( JTable table, Component comp) {
        if (table == null) return;
        
        if (comp instanceof JComponent) {
            ((JComponent)comp).setBorder(PADDED_BORDER);
        }
        // Set only when absent, so a table that already carries a value, such as FALSE, keeps it.
        if (table.getClientProperty(SHOULD_RENDER_SELECTION) == null) {
            table.putClientProperty(SHOULD_RENDER_SELECTION, Boolean.TRUE);
        }
    }
    
    /**
     * The hit strip is the icon's width plus two pixels; for example, a 16-pixel icon gives an
     * 18-pixel strip.
     */
    public static boolean isOnCellIcon( MouseEvent ev, Icon2 icon ) {
        return isPointInCellArea(ev, icon.getIcon().getIconWidth() + 2);
    }
    
    /** Same as isOnCellIcon: whether the event is over the icon at the cell's left edge. */
    public static boolean isOverImage( MouseEvent ev, Icon2 icon ) {
        return isOnCellIcon(ev, icon);
    }

    /**
     * Only events whose source is a JTable can match, and a point outside every row or column
     * gives false.
     */
    public static boolean isPointInCellArea( MouseEvent ev, int width ) {
        boolean isValidClick = false;
        if( ev.getSource() instanceof JTable ) {
            JTable table = (JTable) ev.getSource();
            Point clickPoint = ev.getPoint();
            int row = table.rowAtPoint( clickPoint );
            int col = table.columnAtPoint( clickPoint );
            if( row >=0 && col >=0 ) {
                Rectangle rect = table.getCellRect( row, col, true );
                if( rect != null ) {
                    // The strip keeps the cell's left edge and height but takes the given width.
                    // Example: a cell at x=100 with width 18 covers x 100 to 117, because
                    // Rectangle.contains excludes the right edge; a left inset of 4 moves it to
                    // 104 to 121.
                    rect = new Rectangle(rect.x, rect.y, width, rect.height);
                    if (table instanceof InsetProvider) {
                        Insets insets = ((InsetProvider)table).getCellInsets(row, col);
                        if (insets!=null) {
                            rect.x += insets.left;
                        }
                    }
                    if( rect.contains( clickPoint ) ) {
                        isValidClick = true;
                    }
                }
            }
        }
        return isValidClick;
    }
    
}
