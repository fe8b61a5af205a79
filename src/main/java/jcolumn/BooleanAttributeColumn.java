/*
 * Check-box column bound to one boolean order attribute. Rendering ticks the box when the row's
 * order holds the attribute's class, and editing writes the attribute back onto the row's editable
 * order. A cell editor is offered only for rows whose order the attribute applies to, and it is
 * built once and reused. Both constructors store the attribute, set the width to 40 and centre the
 * cell.
 */
package jcolumn;

import norrivio.BooleanAttribute;
import norrivio.attribs.ImbalanceOnly;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jtable.basic.BasicCellRenderer;
import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;

import qmor.ap.CellEditorPair;
import qmor.ap.CheckBoxCells;

public abstract class BooleanAttributeColumn extends AttributeColumn {
    /**
     * Its class, not the instance, is what gets stored in and looked up from an order's attribute
     * set.
     */
    private transient BooleanAttribute attribute2;
    /**
     * Built lazily by createCellEditor and then shared by every row of this column.
     */
    private transient TableCellEditor cellEditor;
    
    public BooleanAttributeColumn(BooleanAttribute attribute, ColumnContext ctx) {
        super(attribute, ctx);
        attribute2 = attribute;
        m_width = 40;
        m_alignment = SwingConstants.CENTER;
    }

    public BooleanAttributeColumn(BooleanAttribute attribute, ColumnScope scope) {
        super(attribute, scope);
        attribute2 = attribute;
        m_width = 40;
        m_alignment = SwingConstants.CENTER;
    }

    @Override
    public void initColumn(AppContext appContext, Layout layout, int tableType) {
        super.initColumn(appContext, layout, tableType);
        // Assigned after the super call, so the check-box editor replaces any editor the parent
        // chose.
        m_editor = MiscCellEditor.CHECKBOX_EDITOR;
    }

    @Override
    public final TableCellRenderer getRenderer(ColumnedTableModel model) {
        return BasicCellRenderer.CHECKBOX_RENDERER;
    }
    
    
    @Override
    public final void prepareRenderer(ColumnedTableModel model, Object object, Component component,
                                        boolean colSelection, boolean rowSelection) {
        // The cast holds because getRenderer always hands out the check-box renderer.
        JCheckBox checkbox = (JCheckBox)component;
        checkbox.setHorizontalAlignment(m_alignment);
        checkbox.setSelected((isAttributeSet(object)));
        setupComponent( component);
        Order order = ((ColumnRow)object).getOrder();
        applyOrderColors( 
                order,  
            getRenderMode(), 
            colSelection, 
            component, 
            m_layout);
    }

    @Override
    public final void prepareEditorComponent(ColumnedTableModel model, Object object, Component component,
                                        boolean colSelection) {
        // The editor component is prepared just like a renderer, with row selection passed as
        // false.
        prepareRenderer(model, object, component, colSelection, false);
    }
    

    @Override
    public final void setValue(ColumnedTableModel model, Object object, Object aValue) {
        ColumnRow row = (ColumnRow)object;
        Boolean value = (Boolean)aValue;
        Order order = getEditableOrder(row);
        // aValue must be a non-null Boolean, because it is unboxed here.
        order.setAttribute(attribute2.getClass(), value.booleanValue());
        
        // turn off certain attributes
        if (getAttribute() != ImbalanceOnly.INSTANCE) {
            ImbalanceOnly.INSTANCE.apply(order, order.getAttributes());
        }
    }
    
    protected boolean isAttributeSet(Object object) {
        Order order = ((ColumnRow)object).getOrder();
        // A row without an order reads as unchecked.
        return order == null ? false : order.getAttributes().contains(attribute2.getClass());
    }
    
    @Override
    public boolean hasAttribute(ColumnedTableModel model, Object object) {
        ColumnRow row = (ColumnRow)object;
        // A row without an order never has the attribute, so createCellEditor gives it no editor.
        return row.getOrder() == null ? false : attribute2.appliesTo(row.getOrder());
    }
    
    @Override
    public Object getDisplayValue(ColumnRow row) {
        return CheckBoxCells.valueOf(isAttributeSet(row));
    }
    
    @Override
    public CellEditorPair createCellEditor(JTable table, 
            ColumnedTableModel model, ColumnRow row) {
        CellEditorPair editor = null;
        // Rows the attribute does not apply to get null, meaning no editor.
        if (hasAttribute(model, row)) {
            if ((cellEditor == null)) {
                cellEditor = CheckBoxCells.createEditor();
            }
            // The component is requested with the current attribute state and a fixed row and
            // column of 0, not the cell's real position.
            Component comp = cellEditor.getTableCellEditorComponent(table, 
                    isAttributeSet(row), false, 0, 0);
            editor = new CellEditorPair(cellEditor, comp);
        }
        return editor;
    }
}
