/*
 * Table cell renderer that draws an event cell as three horizontal panels (left, middle, right)
 * separated by the panel's spacers, and also answers mouse questions about that cell.
 * getTableCellRendererComponent clears the panels and lets the ColumnedTableModel fill them. For
 * mouse handling, prepareLayout re-renders the cell at the column's width and lays it out, and
 * then the event's x position is tested against each panel: left opens the secondary or fallback
 * link, right opens the main link, and middle is reported by isOverMiddlePanel. A single shared
 * instance is reused, so every call rebuilds its contents.
 */
package feature.company;

import feature.company.events.data.CompanyEvent;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jcolumn.composite.CompositeRenderer;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import jutils.StringUtils;

class EventCellRenderer extends JPanel implements TableCellRenderer {

    /**
     * One shared instance whose child panels are refilled on each render and each hit test, so
     * nothing drawn earlier survives a later call.
     */
    public static final EventCellRenderer renderer = new EventCellRenderer();
    
    private final JPanel leftPanel = new JPanel();
    private final JPanel rightPanel;
    private final JPanel middlePanel;
    
    public JPanel getLeftPanel() {
        return leftPanel;
    }
    public JPanel getRightPanel() {
        return rightPanel;
    }
    public JPanel getMiddlePanel() {
        return middlePanel;
    }
    
    
    EventCellRenderer() {
        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.X_AXIS));
        rightPanel = new JPanel();
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.X_AXIS));
        middlePanel = new JPanel();
        middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.X_AXIS));
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(leftPanel);
        add(Box.createRigidArea(CompanyEventPanel.getNarrowSpacer()));
        add(middlePanel);
        add(Box.createRigidArea(CompanyEventPanel.getWideSpacer()));
        add(rightPanel);
    }

    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The shared panels are cleared and refilled under the table's tree lock.
        synchronized (table.getTreeLock()) {
            resetPanels(table, isSelected, hasFocus);
            ColumnedTableModel ctm = (ColumnedTableModel) table.getModel();
            // The view column is converted to its model index, because the user may have reordered
            // the columns.
            ctm.configureRenderer(table, this, row, table.convertColumnIndexToModel(column), isSelected, hasFocus);
        }
        return this;
    }
    

    public boolean isOverMiddlePanel(ColumnedTableModel model, Object value, MouseEvent event, IColumn column) {
        Point point = CompositeRenderer.getPointRelativeToColumn(event);
        if (point == null) {
            return false;
        }

        // Child bounds mean something only after this layout pass, which rebuilds the cell for the
        // event's value.
        prepareLayout(model, value, event, column);
        
        for (Component comp : getComponents()) {
            if (comp == middlePanel) {
                if (isWithinX(point, comp))
                    return true;
            }
        }
       
        return false;
    }

    /**
     * Left and right are the only clickable regions; a click on the middle panel or on a spacer
     * does nothing.
     */
    public void handleClick( ColumnedTableModel model, Object value, MouseEvent event, IColumn column) {
        Point point = CompositeRenderer.getPointRelativeToColumn(event);
        if (point == null) {
            return;
        }
        
        prepareLayout(model, value, event, column);
        
        for (Component comp : getComponents()) {
            if (comp == leftPanel) {
                if (isWithinX(point, leftPanel)) {
                    openSecondaryLinks(value);                    
                    return;
                }
            }
            
            if (comp == rightPanel) {
                if (isWithinX(point, rightPanel)) {
                    openLink(value);
                    return;                    
                }
            }
        }
    }
    
    public boolean hasLinkAt(ColumnedTableModel model, Object value, MouseEvent event, IColumn column) {
        Point point = CompositeRenderer.getPointRelativeToColumn(event);
        if (point == null) {
            return false;
        }

        prepareLayout(model, value, event, column);
        
        for (Component comp : getComponents()) {
            // Gives the same answer as a click would act on, so the link hint and the click agree.
            if (comp == leftPanel) {
                if (isWithinX(point, leftPanel))
                    return hasSecondaryLinks(value);
            }
            
            if (comp == rightPanel) {
                if (isWithinX(point, rightPanel))
                    return hasLink(value);
            }
        }
       
        return false;
    }


    private void prepareLayout(ColumnedTableModel model, Object value, MouseEvent event, IColumn column) {
        // Does nothing when the event has no column-relative point or when no column bounds can be
        // found, and then the children keep whatever layout they had.
        if (CompositeRenderer.getPointRelativeToColumn(event) == null) {
            return;
        }
        
        Rectangle cellRect = getColumnBounds(event);
        if (cellRect == null) {
            return;
        }

        leftPanel.removeAll();
        rightPanel.removeAll();
        middlePanel.removeAll();
        // The bounds start at 0,0 with the column's width and the row height, so child x positions
        // are relative to the column's left edge, the same frame as the column-relative point.
        setBounds(cellRect);
        
        column.renderCell(model, value, this, true, true);
        
        // Invalidate followed by doLayout assigns the children their x positions and widths right
        // away, without waiting for a Swing layout pass.
        invalidate();
        doLayout();
    }

    
    private Rectangle getColumnBounds(MouseEvent event) {
        Rectangle cellRect = null;
        // Only mouse events that come from a JTable can be measured; for any other source the
        // result is null.
        if (!(event.getSource() instanceof JTable)) {
            return cellRect;            
        }

        JTable table = (JTable) event.getSource();
        TableColumnModel columnModel = table.getColumnModel();
        int viewColumnNo = columnModel.getColumnIndexAtX(event.getX());
        // An x position beyond the last column gives -1, and then the result is null.
        if (viewColumnNo != -1) {
            TableColumn column = columnModel.getColumn(viewColumnNo);
            cellRect = new Rectangle(column.getWidth(), table.getRowHeight());
        }
        return cellRect;
    }    
    
    /**
     * Only x is tested, and both edges count as inside: for a panel at x=10 with width 20, points
     * 10 through 30 match.
     */
    private boolean isWithinX(Point point, Component comp) {
        if (point.x < comp.getX()) {
            return false;
        }
        if (point.x > comp.getX() + comp.getWidth()) {
            return false;
        }
        return true;
    }
    
    private void openLink(Object value) {
        CompanyEvent event = (CompanyEvent) value;
        if (StringUtils.isNotEmpty(event.getInfo().getLink())) {
            CompanyEventPanel.clientInstance().openLink(event.getInfo().getLink());
        }
    }    
    
    private boolean hasLink(Object value) {
        CompanyEvent event = (CompanyEvent) value;
        return StringUtils.isNotEmpty(event.getInfo().getLink());
    }    

    private void openSecondaryLinks(Object value) {
        CompanyEvent event = (CompanyEvent) value;        
        // The secondary link wins when both are present; the fallback is opened only when the
        // secondary link is empty.
        if (StringUtils.isNotEmpty(event.getInfo().getSecondaryLink())) {
            CompanyEventPanel.clientInstance().openLink(event.getInfo().getSecondaryLink());
        } else
            if (StringUtils.isNotEmpty(event.getInfo().getFallbackLink())) {
                CompanyEventPanel.clientInstance().openLink(event.getInfo().getFallbackLink());
            }
    }

    private boolean hasSecondaryLinks(Object value) {
        CompanyEvent event = (CompanyEvent) value;
        if (StringUtils.isNotEmpty(event.getInfo().getSecondaryLink())) {
            return true;
        } else
            if (StringUtils.isNotEmpty(event.getInfo().getFallbackLink())) {
                return true;
            }
        return false;
    }
    
    /**
     * Each render starts from the table's colors and font with no borders and empty panels, so the
     * shared instance never shows the previous cell.
     */
    private void resetPanels(JTable table, boolean isSelected, boolean hasFocus) {
        leftPanel.setForeground(table.getForeground());
        leftPanel.setBackground(table.getBackground());
        rightPanel.setForeground(table.getForeground());
        rightPanel.setBackground(table.getBackground());
        middlePanel.setForeground(table.getForeground());
        middlePanel.setBackground(table.getBackground());
        setFont(table.getFont());
        setBorder(null);
        leftPanel.setBorder(null); 
        rightPanel.setBorder(null);
        middlePanel.setBorder(null);
        leftPanel.removeAll();
        rightPanel.removeAll();
        middlePanel.removeAll();
    }
    
}
