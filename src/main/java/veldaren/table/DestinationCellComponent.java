package veldaren.table;

import feature.destination.Destination;

/**
 * The editor component of a destination cell: it shows the destination of the order being edited
 * and how that destination stands against the order's route.
 */
public interface DestinationCellComponent {

    void setDestination(Destination destination);

    /** One of the ControlFlags status values: current, changed or invalid. */
    void setStatus(int status);
}
