/*
 * Tests that SortComparator sorts the values its wrapped comparator accepts and places values of
 * any other type after them, keeping their original order.
 */
package jcolumn.sort;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

/** Rows of a type the comparator does not take go after those it takes, in their order. */
public class SortComparatorTest {

    @Test
    public void rowsOfAnotherTypeGoLastInTheirOrder() {
        Comparator<Integer> numbers = new Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                return a.compareTo(b);
            }
        };
        List<Object> rows = new ArrayList<Object>(Arrays.asList("b", 3, "a", 1, 2));

        // The Strings are not Integers, so they go after 1, 2 and 3. Collections.sort is stable,
        // so "b" stays ahead of "a".
        Collections.sort(rows, new SortComparator(numbers));

        assertEquals(Arrays.asList(1, 2, 3, "b", "a"), rows);
    }
}
