/*
 * Sorts destinations by name, except that when both are algo destinations, any whose name
 * CostUtil.isCost flags comes before one it does not.
 */
package feature.destination;

import java.util.Comparator;

import jfix.CostUtil;

class AlgoFirstComparator implements Comparator {

    public int compare( Object o1, Object o2 ) {
        return compareNodes( (Destination) o1, (Destination) o2 );
    }

    public int compareNodes(Destination n1, Destination n2) {
        if (n1.getType() == DestinationType.ALGO && n2.getType() == DestinationType.ALGO) {
            boolean n1IsCost = CostUtil.isCost( n1.getName() );
            boolean n2IsCost = CostUtil.isCost( n2.getName() );

            // Among algos, cost ones come first; otherwise sort by name.
            int diff = (n2IsCost ? 1 : 0) - (n1IsCost ? 1 : 0);
            // For example, if n1 is a cost algo and n2 is not, 0 - 1 gives -1 and n1 sorts first;
            // equal flags give 0 and fall through to the names.
            if (diff != 0) return diff;
        }
        return n1.getName().compareTo(n2.getName());
    }

}
