/*
 * Routes mouse and key input from a JTable, or from its header when useHeader is set, to listeners
 * registered per Column. Swing calls the MouseListener and MouseMotionListener methods here, which
 * turn pointer positions into model column indexes and track the column under the pointer in
 * hoveredColumn. Crossing from one column to another fires an exit on the old column and an enter
 * on the new one. Drags and the externally called handleKeyPressed/handleKeyReleased go to the
 * hovered column. Registration through the add/remove methods fills three maps from Column to a
 * set of listeners.
 */
package norveza;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;

import jcolumn.Column;
import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;

//====================================================
// Mouse interactions for the columns in the table
public class ColumnMouseRouter implements MouseListener,MouseMotionListener {

    private final JTable table;
    private final ColumnedTableModel model;
    private final boolean useHeader;
    /**
     * Each map holds Column to Set of listeners; a set is dropped once empty, so a missing key
     * means the column has no listeners.
     */
    private final Map mouseListeners = new HashMap();
    private final Map motionListeners = new HashMap();
    private final Map keyListeners = new HashMap();
    /**
     * Column last entered by the pointer, or null when the pointer is outside every column;
     * compared by identity throughout.
     */
    private Column hoveredColumn;

    public ColumnMouseRouter(JTable table,ColumnedTableModel model,boolean useHeader) {
        this.table = table;
        this.model = model;
        this.useHeader = useHeader;
        hoveredColumn = null;
    }

    /**
     * Both branches register the router for clicks and motion; only the target component differs.
     * removeListeners must be called with the same useHeader setting to undo this.
     */
    public void addListeners() {
        if(useHeader) {
            table.getTableHeader().addMouseListener(this);
            table.getTableHeader().addMouseMotionListener(this);
            return;
        } else{
            table.addMouseListener(this);
        }
        table.addMouseMotionListener(this);
    }

    public void removeListeners() {
        if(useHeader) {
            table.getTableHeader().removeMouseListener(this);
            table.getTableHeader().removeMouseMotionListener(this);
            return;
        } else{
            table.removeMouseListener(this);
        }
        table.removeMouseMotionListener(this);
    }

    /**
     * Accepts model indexes 0 to getColumnCount()-1, so the -1 from a miss fails here.
     */
    private boolean isValidColumn(int i) {
        if(i<0) return false;
        if(i>=getColumnCount()) return false;
        return true;
    }

    private int getColumnCount() {
        return model.getColumnCount();
    }

    private ColumnList getColumns() {
        return model.getColumnList();
    }

    private Column getColumn(int c) {
        if(!isValidColumn(c)) return null;
        return (Column) getColumns().get(c);
    }

    /**
     * Matches by identity, not equals, and returns -1 for null or a column no longer in the list,
     * which callers reject through isValidColumn.
     */
    private int indexOfColumn(Column c) {
        if(c==null) return -1;
        ColumnList ls = getColumns();
        for(int i=0; i<ls.size(); i++) {
            if(ls.get(i) == c) return i;
        }
        return -1;
    }

    /**
     * A point outside every column gives -1, which convertColumnIndexToModel passes through
     * unchanged; otherwise the view index is converted, so moved columns still map to the right
     * Column.
     */
    private int columnIndexAt(Point p) {
        int result = -1;
        if(useHeader) result = table.getTableHeader().columnAtPoint(p);
        else result = table.columnAtPoint(p);
        return table.convertColumnIndexToModel(result);
    }

    /**
     * Sends an exit to the hovered column using a synthetic event at the component's bounds
     * origin, then clears the hover so the next move fires a fresh enter.
     */
    public void resetHover() {
        Component c = useHeader ? table.getTableHeader() : table ;
        Rectangle r = c.getBounds();
        MouseEvent fake = new MouseEvent(c,1,System.currentTimeMillis(),0,r.x,r.y,0,false);
        updateHoverColumn(fake,null);
        hoveredColumn = null;
    }

    /**
     * A HashSet ignores a listener that is already registered for the same column.
     */
    private void addToListenerMap(Map m,Column c,Object listener) {
        Set ls = (Set) m.get(c);
        if(ls==null) {
            ls = new HashSet();
            m.put(c,ls);
        }
        ls.add(listener);
    }

    public void removeFromListenerMap(Map m,Column c,Object listener) {
        Set ls = (Set) m.get(c);
        if(ls==null) return;
        ls.remove(listener);
        if(ls.isEmpty()) {
            m.remove(c);
        }
    }

    public void addColumnMouseListener(Column c,MouseListener l) {
        addToListenerMap(mouseListeners,c,l);
    }

    public void removeColumnMouseListener(Column c,MouseListener l) {
        removeFromListenerMap(mouseListeners,c,l);
    }

    public void addColumnMouseMotionListener(Column c,MouseMotionListener l) {
        addToListenerMap(motionListeners,c,l);
    }

    public void removeColumnMouseMotionListener(Column c,MouseMotionListener l) {
        removeFromListenerMap(motionListeners,c,l);
    }

    public void addColumnKeyListener(Column c,KeyListener l) {
        addToListenerMap(keyListeners,c,l);
    }

    public void removeColumnKeyListener(Column c,KeyListener l) {
        removeFromListenerMap(keyListeners,c,l);
    }

    /**
     * No index check here; each caller validates the index first.
     */
    private Set getMouseListeners(int i) {
        Column c = (Column) getColumns().get(i);
        if(c==null) return null;
        return (Set) mouseListeners.get(c);
    }

    private Set getMotionListeners(int i) {
        Column c = (Column) getColumns().get(i);
        if(c==null) return null;
        return (Set) motionListeners.get(c);
    }

    private Set getKeyListeners(int i) {
        Column c = (Column) getColumns().get(i);
        if(c==null) return null;
        return (Set) keyListeners.get(c);
    }

    // fires an exit on the previously hovered column, if any
    private boolean updateHoverColumn(MouseEvent e,Column newCol) {
        if(newCol==hoveredColumn) return false;
        if(hoveredColumn==null) return false;
        int idx = indexOfColumn(hoveredColumn);
        if(!isValidColumn(idx)) return false;
        fireEnterExit(e,idx,false);
        return true;
    }

    private void fireEnterExit(MouseEvent e,int column,boolean entering) {
        Set ls = getMouseListeners(column);
        if(ls==null) return;
        if(ls.isEmpty()) return;
        // Dispatching over an array snapshot lets a listener add or remove listeners during the
        // callback without disturbing the loop.
        Object[] all = ls.toArray();
        for(int i=0; i<all.length; i++) {
            if(entering) {
                ((MouseListener) all[i]).mouseEntered(e);
            } else {
                ((MouseListener) all[i]).mouseExited(e);
            }
        }
    }

    private void fireDragged(MouseEvent e,int column) {
        Set ls = getMotionListeners(column);
        if(ls==null) return;
        if(ls.isEmpty()) return;
        Object[] all = ls.toArray();
        for(int i=0; i<all.length; i++) {
            ((MouseMotionListener) all[i]).mouseDragged(e);
        }
    }

    private void fireMoved(MouseEvent e,int column) {
        Set ls = getMotionListeners(column);
        if(ls==null) return;
        if(ls.isEmpty()) return;
        Object[] all = ls.toArray();
        for(int i=0; i<all.length; i++) {
            ((MouseMotionListener) all[i]).mouseMoved(e);
        }
    }

    private void fireKey(KeyEvent e,int column,boolean pressed) {
        Set ls = getKeyListeners(column);
        if(ls==null) return;
        if(ls.isEmpty()) return;
        Object[] all = ls.toArray();
        for(int i=0; i<all.length; i++) {
            if(pressed) {
                ((KeyListener) all[i]).keyPressed(e);
            } else {
                ((KeyListener) all[i]).keyReleased(e);
            }
        }
    }

    /**
     * Keys go to the column under the pointer, not a focused one; with no hovered column the index
     * is -1 and nothing fires.
     */
    public void handleKeyPressed(KeyEvent e) {
        int idx = indexOfColumn(hoveredColumn);
        if(!isValidColumn(idx)) return;
        fireKey(e,idx,true);
    }

    public void handleKeyReleased(KeyEvent e) {
        int idx = indexOfColumn(hoveredColumn);
        if(!isValidColumn(idx)) return;
        fireKey(e,idx,false);
    }

    public void mouseEntered(MouseEvent e) {
        int idxVis = columnIndexAt(e.getPoint());
        if(!isValidColumn(idxVis)) return;
        Column newCol = getColumn(idxVis);
        if(newCol==hoveredColumn) return;
        updateHoverColumn(e,newCol);
        hoveredColumn = newCol;
        fireEnterExit(e,idxVis,true);
    }

    public void mouseExited(MouseEvent e) {
        updateHoverColumn(e,null);
        hoveredColumn = null;
    }

    public void mouseClicked(MouseEvent e) {
        return;
    }

    public void mousePressed(MouseEvent e) {
        return;
    }

    public void mouseReleased(MouseEvent e) {
        return;
    }

    /**
     * Sent to the column hovered when the drag began, because dragging does not update
     * hoveredColumn.
     */
    public void mouseDragged(MouseEvent e) {
        if(hoveredColumn==null) return;
        int idx = indexOfColumn(hoveredColumn);
        if(!isValidColumn(idx)) return;
        fireDragged(e,idx);
    }

    /**
     * Example: moving from column 0 into column 1 fires an exit on column 0 and an enter on column
     * 1 but no move. A later move inside column 1 finds newCol equal to hoveredColumn and fires
     * only mouseMoved on it. Moving off all columns fires an exit and clears the hover.
     */
    public void mouseMoved(MouseEvent e) {
        int idxVis = columnIndexAt(e.getPoint());
        Column newCol = getColumn(idxVis);
        boolean newValidCol = false;
        if(newCol!=hoveredColumn) {
            updateHoverColumn(e,newCol);
            hoveredColumn = newCol;
            newValidCol = isValidColumn(idxVis);
            if(newValidCol) {
                fireEnterExit(e,idxVis,true);
                newValidCol = true;
            }
        }
        // fire a mouse moved, unless an enter was just fired
        if(newCol==null) return;
        if(newValidCol) return;
        if(!isValidColumn(idxVis)) return;
        fireMoved(e,idxVis);
    }
}
