package jtable.row;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import jclient.ColumnRow;

import org.junit.Test;

/** The rows of a tree table: the visible ones follow what is expanded, with their tree lines. */
public class TreeRowListTest {

    private static class Row extends ColumnRow {
        final String name;

        Row(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Joins the names of the visible rows, in display order.
     */
    private static String visible(TreeRowList list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.getItem(i).toString());
        }
        return String.join(" ", names);
    }

    @Test
    public void expandingShowsChildrenUnderTheirRowWithTreeLines() {
        TreeRowList list = new TreeRowList();
        Row a = new Row("A");
        Row b = new Row("B");
        Row a1 = new Row("A1");
        Row a2 = new Row("A2");
        Row a1x = new Row("A1x");
        list.addItem(a);
        list.addItem(b);
        list.addUnder(a, a1);
        list.addUnder(a, a2);
        list.addUnder(a1, a1x);
        // Rows added under a collapsed row stay hidden. The "+" marks a collapsed row that has
        // children.
        assertEquals("A B", visible(list));
        assertEquals("+", list.treePrefix(a));

        list.setExpanded(a, true);
        list.setExpanded(a1, true);
        assertEquals("A A1 A1x A2 B", visible(list));
        assertEquals("-", list.treePrefix(a));
        // A1, which is expanded and not the last child, gets "|-". Its last child A1x gets "|L",
        // and A2, the last child with no children, gets "L". B has no children and gets "".
        assertEquals("|-", list.treePrefix(a1));
        assertEquals("|L", list.treePrefix(a1x));
        assertEquals("L", list.treePrefix(a2));
        assertEquals("", list.treePrefix(b));
        assertSame(a1, list.parentOf(a1x));
        assertNull(list.parentOf(a));
        assertEquals(5, list.allItems().size());

        // a row inserted before a visible row goes in at its place
        Row c = new Row("C");
        // The index counts visible rows, so C lands before A1x and takes A1x's parent, A1.
        list.insertItem(2, c);
        assertEquals("A A1 C A1x A2 B", visible(list));
        assertSame("it joins the row it goes before", a1, list.parentOf(c));

        // Collapsing A hides every descendant, even though A1 is still expanded.
        list.setExpanded(a, false);
        assertEquals("A B", visible(list));
        // Index 0 is A, the nearest visible ancestor of A1x. contains() still finds hidden rows.
        assertEquals("a hidden row is found at its nearest shown parent", 0, list.indexOfNearestVisible(a1x));
        assertTrue(list.contains(a1x));
    }

    @Test
    public void removingAnOpenRowTakesItsChildrenAlong() {
        TreeRowList list = new TreeRowList();
        Row a = new Row("A");
        Row a1 = new Row("A1");
        Row b = new Row("B");
        list.addItem(a);
        list.addItem(b);
        list.addUnder(a, a1);
        list.setExpanded(a, true);
        assertEquals("A A1 B", visible(list));

        // Removing A also drops A1, so nothing of A's subtree stays behind.
        assertTrue(list.remove(a));
        assertEquals("B", visible(list));
        assertFalse(list.contains(a1));
        assertSame(b, list.removeItemAt(0));
        assertEquals(0, list.size());
    }
}
