/*
 * Shows each row's sound as a name next to two buttons: browse, which picks a file, and pick,
 * which chooses a built-in sound type. A double click hit-tests the shared SoundFileNameRenderer
 * and stores which button and row were pressed. The following click acts on that stored press: it
 * opens a file chooser or the popup of sound types. renderCell draws the stored press by setting
 * the renderer's button states, so the press fields are state shared by these three methods.
 */
package feature.configure.data_holders.sound.columns;

import feature.configure.data_holders.sound.SoundModel;
import feature.configure.data_holders.sound.SoundRow;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;

import jtable.basic.ColumnedTableModel;

import veldaren.ContextPopupMenu;

import jutils.StringUtils;

import trader.alert.data.SoundType;

/**
 * File Name column
 */
public class SoundEventFileColumn extends SoundEventBaseColumn {

    /**
     * The file name stored for the default sound set; getCellValue shows it as "Beep", and
     * SoundEventEnableColumn writes it when a row is switched on.
     */
    public static final String DEFAULT_SET_NAME = "Default-Set";

    /**
     * Values of m_pressedType; -1 means that no button is pressed.
     */
    private static final int BROWSE_TYPE = 1, PICK_TYPE = 2;

    /**
     * Holds one SoundTypeAction for each entry of SoundType.ALL_TYPES, in array order.
     */
    private final JPopupMenu m_popupMenu = new ContextPopupMenu();

    /**
     * Set by onDoubleClick and read by onClick and renderCell; the index fields below always
     * describe the most recent double click or click.
     */
    private transient SoundRow pressedRow;
    private transient int pressedRowIndex;
    private transient int pressedColIndex;
    private int m_pressedType;

    /**
     * Assigned only when onClick runs and is not read anywhere else.
     */
    private SoundModel m_soundModel;

    /**
     * Constructor
     */
    public SoundEventFileColumn() {
        super(102);
        m_title = "File Name";
        m_width = 110;
        pressedRow = null;
        for (int i = 0; i < SoundType.ALL_TYPES.length; i++) {
            final Action action = new SoundTypeAction(this, SoundType.ALL_TYPES[i]);
            m_popupMenu.add(action);
        }
        m_popupMenu.addPopupMenuListener(new PopupMenuHandler(this));
    }

    /**
     * Order matters: a set sound type wins, then a null file name shows as empty, then the default
     * set shows as "Beep", and otherwise the text after the last backslash is shown. For example,
     * "C:\snd\ding.wav" becomes "ding.wav", and a name with no backslash is kept whole because
     * lastIndexOf returns -1.
     */
    @Override
    public Object getCellValue(SoundRow tleHealth) {
        if (tleHealth.getSoundType() != null) {
            return tleHealth.getSoundType();
        }
        if (tleHealth.getFileName() == null) {
            return "";
        }
        if (tleHealth.getFileName().equals(DEFAULT_SET_NAME)) {
            return "Beep";
        }
        final String name = tleHealth.getFileName();
        return name.substring(name.lastIndexOf("\\") + 1);
    }

    @Override
    public TableCellRenderer getRenderer(ColumnedTableModel tableModel) {
        return SoundFileNameRenderer.instance;
    }

    /**
     * Changes the selection only when the row has a sound type; otherwise the current selection
     * stays.
     */
    @Override
    public void renderEditor(ColumnedTableModel tm, Object value, Component cellEditorComp, boolean selected) {
        SoundRow sound = (SoundRow) value;
        if (sound.getSoundType() != null) {
            m_comboBox.setSelectedItem(sound.getSoundType());
        }
    }

    /**
     * Turns a table x into an x inside the clicked column by subtracting the widths of the columns
     * to its left. With widths 50 and 110, x = 80 falls in column 1 and becomes 30. y is fixed at
     * half the model's table height, so in practice the hit test depends on x.
     */
    private Point toColumnPoint(ColumnedTableModel tm, Point point) {
        final SoundModel model = (SoundModel) tm;
        int ix = model.getTable().getColumnIndexAtX(point.x);
        int space = 0;
        for (int i = 0; i < ix; ++i) {
            space += model.getTable().getColumn(i).getWidth();
        }
        return new Point(point.x - space, model.getTableHeight() / 2);
    }

    @Override
    public void onDoubleClick(ColumnedTableModel tm, Object value, MouseEvent me) {
        if (!((SoundRow) value).isEnabled()) {
            return;
        }
        // Clears the earlier press first, so a double click on neither button leaves no press
        // behind.
        m_pressedType = -1;
        pressedRow = null;
        pressedRowIndex = tm.getRows().indexOf(value);
        pressedColIndex = ((SoundModel) tm).getTable().getColumnIndexAtX(me.getPoint().x);
        Point p0 = toColumnPoint(tm, me.getPoint());
        if (SoundFileNameRenderer.instance.isBrowse(p0)) {
            m_pressedType = BROWSE_TYPE;
            pressedRow = (SoundRow) value;
        } else if (SoundFileNameRenderer.instance.isPick(p0)) {
            m_pressedType = PICK_TYPE;
            pressedRow = (SoundRow) value;
        }
        // Redraws only this cell so that renderCell can show the pressed button.
        tm.fireTableCellUpdated(pressedRowIndex, pressedColIndex);
    }

    @Override
    public void onClick(ColumnedTableModel tm, Object value, MouseEvent me) {
        // Uses the press stored by onDoubleClick: browse opens the chooser and clears the press,
        // pick opens the popup and keeps the press, and any other case clears it.
        m_soundModel = (SoundModel) tm;
        pressedRowIndex = m_soundModel.getRows().indexOf(value);
        if (pressedRow != null && m_pressedType == BROWSE_TYPE) {
            onBrowse();
            pressedRow = null;
            tm.fireTableRowsUpdated(pressedRowIndex, pressedRowIndex);
            return;
        }
        if (pressedRow != null && m_pressedType == PICK_TYPE) {
            // A click while the popup is already open only redraws the row; it does not reopen the
            // menu.
            if (m_popupMenu.isVisible()) {
                tm.fireTableRowsUpdated(pressedRowIndex, pressedRowIndex);
                return;
            }
            final JTable table = (JTable) me.getComponent();
            final int ix = table.getColumnModel().getColumnIndexAtX(me.getPoint().x);
            int x = 0;
            for (int i = 0; i < ix; ++i) {
                x += table.getColumnModel().getColumn(i).getWidth();
            }
            // Assumes every row has the same height; for example, row 3 with a row height of 20
            // places the popup at y = 60, at the column's left edge.
            final int y = pressedRowIndex * table.getRowHeight();
            m_popupMenu.show(me.getComponent(), x, y);
            // the pressed row stays set while the popup menu is open
            tm.fireTableRowsUpdated(pressedRowIndex, pressedRowIndex);
            return;
        }
        pressedRow = null;
        tm.fireTableRowsUpdated(pressedRowIndex, pressedRowIndex);
    }

    /**
     * Gives the menu item whose action's sound type equals the pressed row's type the selection
     * background, and the others the normal background. It needs pressedRow to be non-null, and it
     * always returns 0.
     */
    private int updateMenuColors() {
        for (int i = 0; i < m_popupMenu.getComponentCount(); i++) {
            final JMenuItem item = (JMenuItem) m_popupMenu.getComponent(i);
            final SoundTypeAction action = (SoundTypeAction) item.getAction();
            if (action.getSoundType() != pressedRow.getSoundType()) {
                item.setBackground(UIManager.getColor("MenuItem.background"));
            } else {
                item.setBackground(UIManager.getColor("MenuItem.selectionBackground"));
            }
        }
        return 0;
    }

    private void onBrowse() {
        // getControl must already have been set through setControl, or reading the initial
        // directory throws NullPointerException.
        final String fileName = StringUtils.chooseFile(AppContext.getMainWindow(), getControl().getInitialDirectory());
        // An empty result from the chooser leaves the row's file name unchanged.
        if (StringUtils.isNotEmpty(fileName)) {
            pressedRow.setFileName(fileName);
        }
    }

    /**
     * render table cell
     */
    @Override
    public void renderCell(ColumnedTableModel tableModel, Object value, Component cell, boolean selected, boolean noalert) {
        // The renderer is a single shared instance, so both buttons are released and re-enabled on
        // every call before the pressed row's button is pressed again; otherwise a press would
        // carry over to other rows.
        SoundRow sound = (SoundRow) value;
        SoundFileNameRenderer.instance.pressBrowse(false);
        SoundFileNameRenderer.instance.pressPick(false);
        SoundFileNameRenderer.instance.enableButtons(sound.isEnabled());
        if (value == pressedRow) {
            if (m_pressedType == BROWSE_TYPE) {
                SoundFileNameRenderer.instance.pressBrowse(true);
            }
            if (m_pressedType == PICK_TYPE) {
                SoundFileNameRenderer.instance.pressPick(true);
            }
        }
        super.renderCell(tableModel, value, cell, selected, noalert);
    }

}
