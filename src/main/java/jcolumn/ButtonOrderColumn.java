package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.ColumnRow;
import jclient.OrderTableModel;

import jcolumn.composite.ButtonCellUI;

import jtable.basic.ButtonColumn;
import jtable.basic.ColumnedTableModel;
import jtable.basic.TableFlags;
import jtable.basic.TextRenderer;

import jutils.Colors;

import obtator.i18n.LocaleUtil;

public class ButtonOrderColumn extends NonEditableOrderColumn implements ButtonColumn {
    protected static final Color pressedColor = Colors.BUTTON_PRESSED;
    protected static final Color hoverColor = Colors.BUTTON_HOVER;
    
    public static final TextRenderer buttonRenderer = new TextRenderer() {
        @Override
        public void setHorizontalAlignment(int alignment) {
            // ignore whatever was passed in; we only do center alignment for buttons
            super.setHorizontalAlignment(SwingConstants.CENTER);
        }
        @Override
        protected void prepareComponent(JTable table, boolean colSelection, boolean rowSelection) {
            super.prepareComponent(table, colSelection, rowSelection);
            
            // Fonts are shrunk only for languages that are not special.
            if (!LocaleUtil.isSpecialLanguage())
                setFont(shrinkFont(getFont()));
        }
    };
    
    static {
        // Must run after buttonRenderer is built; static initializers run in source order.
        buttonRenderer.setUI(ButtonCellUI.INSTANCE);
    }

    private transient boolean pressed = false;
    private transient boolean released = false;
    private transient Object pressedTarget;  // which row is pressed. may be null.
    
    @Override
    public boolean isCopyable() {
        return false;
    }

    protected void clearReleased() {
        released = false;
    }

    // The colours of a styled button, which an enabled button cell is painted in; null keeps the cell's own.
    private transient Color buttonForeground;
    private transient Color buttonBackground;

    protected void setButtonForeground(Color color) {
        buttonForeground = color;
    }

    protected void setButtonBackground(Color color) {
        buttonBackground = color;
    }

    /** Paints the cell component in the button colours. */
    protected void applyButtonColors(Component component) {
        if (buttonForeground != null) {
            component.setForeground(buttonForeground);
        }
        if (buttonBackground != null) {
            component.setBackground(buttonBackground);
        }
    }

    public ButtonOrderColumn(int id, ColumnContext ctx) {
        super(id, ctx);
    }

    public ButtonOrderColumn(int tableType, int id, ColumnContext ctx) {
        super( tableType, id, ctx);
    }

    public void setPressState(TableFlags tableFlags, boolean pressed2, Object p, MouseEvent e) {
        // the released state is only updated when the event is not for the pressed row
        if (!isEventFor(p, e)) {
            released = isEditingCell(tableFlags, p);
        }
        pressed = pressed2;
        pressedTarget = p;
    }
    public boolean isPressedFor(Object p) {
        if(!pressed)
            return false;
        // Rows are compared by identity, so an equal but distinct row key does not match.
        if(pressedTarget == p)
            return true;
        else
            return false;
    }

    /** Whether the button of the row is pressed, as a value for the renderer. */
    public Boolean isPressed(Object p) {
        return Boolean.valueOf(isPressedFor(p));
    }

    public boolean isReleasedFor(Object p) {
        if(!released)
            return false;
        if(pressedTarget == p)
            return true;
        else
            return false;
    }
    
    public boolean isEventFor(Object rowKey, MouseEvent e) {
        // only the row key is compared with the pressed row; the event itself is not examined
        return pressedTarget == rowKey;
    }
    
    @Override
    public boolean isCellEditable(ColumnRow row, ColumnedTableModel model) {
        return true;
    }

    /** Whether the column's cells are edited in the model; button cells are. */
    public boolean isCellEditable(ColumnedTableModel model) {
        return true;
    }

    /** Whether the button of the row can be pushed. */
    public boolean isButtonEnabled(ColumnRow row, ColumnedTableModel model) {
        return true;
    }

    @Override
    public boolean isSortable(ColumnedTableModel model) {
        return false;
    }
    
    @Override
    public TableCellRenderer getRenderer(ColumnedTableModel model) {
        return buttonRenderer;
    }
    
    /** return the passed-in font, making it smaller if it's getting too big for buttons */
    public static Font shrinkFont(Font font) {
        int size = font.getSize();
        // shrink the font if needed
        int descrease = Math.max(4 - Math.max(13 - size, 0) /* growth */, 0 /* no shrink */);
        // Keeps the original font when the reduced size would not be positive.
        if (size - descrease > 0)
            return new Font(font.getName(), font.getStyle(), size - descrease);
        else
            return font;
    } 

    public static boolean isEditingCell(TableFlags tableFlags, Object p) {
        return isRowBeingEdited(tableFlags.getColumnedModel(), p);
    }

    public static boolean isRowBeingEdited( ColumnedTableModel model, Object p) {
        // Only an editable OrderTableModel that is currently editing can report a row as edited.
        if (!(model instanceof OrderTableModel))
            return false;
        OrderTableModel ctm = (OrderTableModel)model;
        if (!ctm.isEditingEnabled())
            return false;
        TableFlags tableFlags = ((OrderTableModel)model).getTable();
        boolean editing = tableFlags.isEditing();
        if (!editing)
            return false;
        int rowPos = model.getRowIndex(p);
        // Compares view positions, so a row missing from the model never matches an actual editing
        // row.
        return rowPos == tableFlags.getEditingRow();
    }

    /** if p is the pressed button row, stop editing it
     * @return true if we stopped editing a cell
     */
    public static boolean stopEditingCell(ColumnedTableModel model, Object p) {
        if (isRowBeingEdited(model, p)) {
            ((OrderTableModel)model).getTable().stopEditing();
            return true;
        }
        return false;
    }
    /** if p is the pressed button row, cancel this editing and remove the edited component, without saving changes
     * @return true if we cancelled editing a cell
     */
    public static boolean removeEditingCell(ColumnedTableModel model, Object p) {
        if (isRowBeingEdited(model, p)) {
            ((OrderTableModel)model).getTable().removeEditor();
            return true;
        }
        return false;
    }
}
