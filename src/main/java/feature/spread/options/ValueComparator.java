/*
 * Orders combination lists for the TreeSet in FilterCombo by comparing them element by element.
 */
package feature.spread.options;

import java.util.ArrayList;
import java.util.Comparator;

class ValueComparator implements Comparator{

    final FilterCombo owner;

    ValueComparator(FilterCombo filtercombo) {
        owner = filtercombo;
    }

    /**
     * Stops at the first unequal pair or at the end of the shorter list, so [A,1] vs [A,2] is
     * negative and [A] vs [A,1] is 0, which makes the set treat a prefix as a duplicate. Elements
     * must be Comparable.
     */
    public int compareLists(ArrayList combo, ArrayList other) {
        boolean _flag2 = XmlFilter.stopFlag;
        int result = 0;
        int i = 0;
        while(i < combo.size()) {
            if(_flag2) return i;
            if(i >= other.size() || result != 0) break;
            result = ((Comparable)combo.get(i)).compareTo((Comparable)other.get(i));
            i++;
        }
        return result;
    }


    public int compare(Object row1, Object row2) {
        return compareLists((ArrayList)row1, (ArrayList)row2);
    }
}
