package jcolumn;

import feature.selector.FeatureKey;

import norrivio.Attribute;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jtable.basic.BasicTable;
import jtable.basic.TableEditing;

import trader.common.TraderException;

/**
 * AttributeColumn shows and edits one attribute of the order of a row.
 */
public abstract class AttributeColumn extends OrderColumn
{
    /**
     * Transient, so it is not kept with a serialized column; after deserialization it is null
     * until it is set again.
     */
    private transient Attribute  attribute;
    public Attribute getAttribute()
    {
        return attribute;
    }
    
    public AttributeColumn(Attribute attribute, ColumnContext columnContext) {
        this( attribute, new ColumnContextList( columnContext));
    }   
    
    public AttributeColumn(Attribute attribute, ColumnContextList ledIcons) {
        
        // The column index comes from the attribute, so every attribute column has a distinct,
        // stable index.
        super( attribute.getIndex(), ledIcons);
        
        this.attribute = attribute;
        
        setLabel( this.attribute.getLabelTag().getText());
    }
    
    @Override
    public void initColumn( AppContext context, Layout layout, int index) {
        // The supplied index is replaced by the attribute's index for the same reason.
        super.initColumn( context, layout, attribute.getIndex());
    }

    /** @return ColumnSelector */
    @Override
    public final FeatureKey getSelector() { return attribute.getSelector(); }
    
    @Override
    public Object getValue( ColumnRow c)
    {
        Order pos = c.getOrder();
        if( pos == null){
            return null;
        }
        
        // The order's own attribute instance of the same class is looked up; null means the order
        // does not carry this attribute.
        Attribute concreteSample = pos.getAttributes().find( this.attribute.getClass());
        if (concreteSample == null) {
            return null;
        }
        
        return concreteSample.getValue( pos.getRecord(), pos); 
    }
    
    @Override
    public boolean hasAttribute(BasicTable tbl, Object row) {
        // A cell holds the attribute only when the row has an order and the attribute applies to
        // that order.
        return ((ColumnRow) row).getOrder() != null && attribute.appliesTo(((ColumnRow) row).getOrder());
    }
    
    /**
     * Applies the value by calling {@link #applyValue(BasicTable, Object, Object)};
     * a rejected value is reported.
     */
    public void setValue( BasicTable tbl, Object row, Object value) {
        try {
            applyValue( tbl, row, value); 
        } catch (TraderException ex) {
            // The error is reported at the cell being edited.
            ex.report( getCellLocation( tbl, row));
            // Break the editing chain after a rejected value.
            TableEditing.stopEditing = true;
        }
    }
    
    /**
     * Check whether input is invalid and throw exception if so.
     * If something should be done with erroneous input,
     * it has to be done in {@link #setValue(BasicTable, Object, Object)}.
     */
    protected void applyValue(BasicTable tbl, Object row, Object value) 
                                                                 throws TraderException {
        
        // Assumes the row has an order; canEdit only allows editing of cells whose value is not
        // null, which needs an order.
        Order position = ((ColumnRow) row ).getOrder();
        String s = toText( value);
        // Validation throws before anything changes, so a rejected value leaves the order as it
        // was.
        getAttribute().validate( s, position, position.getContext());
        position.setAttribute( getAttribute().getClass(), s, position.getRecord());
    }

    /**
     * Editable only when the base class allows it and the cell has a value.
     */
    @Override
    public boolean canEdit(BasicTable tbl, ColumnRow row) {
        // A null cell value means no order or no attribute, so there is nothing to edit.
        return super.canEdit( tbl, row) && getCellValue( tbl, row) != null;
    }
    
    

    /** Shows the state of the row's attribute in the cell; nothing by default. */
    public void setCellState( ColumnRow row, boolean selected, java.awt.Component comp) {
    }

    /** Gives the cell back the column's own colours, for a row the attribute does not apply to. */
    protected void clearCellState( java.awt.Component comp) {
        applyStyle( comp);
    }

    @Override
    public void customizeRenderer( ColumnRow row, boolean selected, java.awt.Component comp) {
        super.customizeRenderer( row, selected, comp);
        setCellState( row, selected, comp);
    }

    /** The text an edited value is stored under in the attribute: trimmed, empty for none. */
    protected static String toAttributeString(Object value) {
        return value == null ? "" : value.toString().trim();
    }
}
