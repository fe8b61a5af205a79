package veldaren.table;

import java.util.List;

import feature.destination.Destination;

/**
 * A route selector: it is given its route items and the destination to show.
 */
interface ContractSelectionCallback {

    void setItems(List items);

    void setDestination(Destination destination);
}
