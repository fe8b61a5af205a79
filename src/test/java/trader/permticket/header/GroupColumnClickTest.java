package trader.permticket.header;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;



import jtable.basic.TextRenderer;

import org.junit.Test;


/**
 * Flow-line ticket header cells: a click on the bid or ask half of the NBBO pair, or on the position,
 * names the sub-column that the ticket's hotkey then applies; the gap round the slash names none.
 */
public class GroupColumnClickTest {

    /**
     * The cell sits 300 pixels from the table's left edge, so each click x below is in table
     * coordinates and the column subtracts 300 from it.
     */
    private static final Rectangle CELL = new Rectangle(300, 0, 170, 20);

    /**
     * Only x varies between clicks; y 5 falls inside the 20-pixel-high cell.
     */
    private static MouseEvent at(int x) {
        return new MouseEvent(new JPanel(), MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false);
    }

    @Test
    public void aClickOnEitherHalfOfTheNbboPairNamesItsPriceAndTheSlashNamesNone() {
        NBBOGroupColumn column = new NBBOGroupColumn();
        JPanel cell = new JPanel(null);
        JPanel wrapper = new JPanel(null);
        wrapper.setBounds(20, 0, 150, 20);
        cell.add(wrapper);
        SeparatorPanel pair = new SeparatorPanel();
        pair.setBounds(10, 0, 100, 20);
        wrapper.add(pair);
        // The pair's left edge is 300 + 20 + 10 = 330, because the wrapper's and the pair's
        // offsets add to the cell's x.
        int left = CELL.x + 20 + 10;
        assertEquals(4, column.findColumnAt(cell, at(left), CELL));
        // The bid half runs from 330 to 374 inclusive.
        assertEquals(4, column.findColumnAt(cell, at(left + 44), CELL));
        // The gap around the slash runs from 375 to 385 inclusive and names no sub-column.
        assertEquals(-1, column.findColumnAt(cell, at(left + 45), CELL));
        assertEquals(-1, column.findColumnAt(cell, at(left + 55), CELL));
        // The ask half runs from 386 to the pair's right edge, 330 + 100 = 430, and that edge
        // still counts.
        assertEquals(5, column.findColumnAt(cell, at(left + 56), CELL));
        assertEquals(5, column.findColumnAt(cell, at(left + 100), CELL));
        assertEquals(-1, column.findColumnAt(cell, at(left + 101), CELL));
        assertEquals(-1, column.findColumnAt(cell, at(left - 1), CELL));
        // A cell without a separator pair gives -1 even where the pair would have been.
        assertEquals(-1, column.findColumnAt(new JPanel(), at(left + 10), CELL));
    }

    @Test
    public void aClickOverThePositionTextNamesThePositionSubColumn() {
        PositionGroupColumn column = new PositionGroupColumn();
        JPanel cell = new JPanel(null);
        JPanel holder = new JPanel(null);
        holder.setBounds(5, 2, 90, 16);
        cell.add(holder);
        TextRenderer label = new TextRenderer();
        label.setBounds(10, 0, 60, 16);
        holder.add(label);
        // The label's left edge is 300 + 5 + 10 = 315, and the holder's y offset of 2 does not
        // move it sideways.
        int left = CELL.x + 5 + 10;
        assertEquals(14, column.findColumnAt(cell, at(left), CELL));
        // Both edges of the 60-pixel label count, so 315 to 375 inclusive names sub-column 14.
        assertEquals(14, column.findColumnAt(cell, at(left + 60), CELL));
        assertEquals(-1, column.findColumnAt(cell, at(left + 61), CELL));
        assertEquals(-1, column.findColumnAt(cell, at(left - 1), CELL));
        assertEquals(-1, column.findColumnAt(new JPanel(), at(left), CELL));
    }
}
