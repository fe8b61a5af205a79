package jclient.page;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import jclient.Order;

public class ItemComparatorTest {

    @Test
    public void aBracketSortsEachOrderAfterTheOrdersItIsLinkedTo() {
        Order parent = new Order();
        Order stop = new Order();
        stop.setPrimaryLink(parent);
        Order target = new Order();
        target.setPrimaryLink(parent);
        target.setSecondaryLink(stop);
        Order plain = new Order();
        List<Order> page = new ArrayList<Order>(Arrays.asList(target, stop, plain, parent));
        // Collections.sort is stable, so orders that compare equal (plain and parent, which share
        // no link) keep their input order; each linked order moves after the orders it links to.
        Collections.sort(page, new ItemComparator());
        assertEquals(Arrays.asList(plain, parent, stop, target), page);

        ItemComparator comparator = new ItemComparator();
        // Unlinked orders compare as 0, and a linked order compares as exactly 1 against its link
        // and -1 the other way round.
        assertEquals(0, comparator.compare(parent, plain));
        assertEquals(1, comparator.compare(target, stop));
        assertEquals(-1, comparator.compare(stop, target));
    }
}
