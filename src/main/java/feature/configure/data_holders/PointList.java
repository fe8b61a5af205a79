package feature.configure.data_holders;

import java.util.ArrayList;

/**
 * The items of a configured toolbar, in the order the toolbar shows them.
 */
public class PointList extends ArrayList<ContractSelectionCallback> {
    /**
     * The class adds no state of its own to the list.
     */
    private static final long serialVersionUID = 1L;
}
