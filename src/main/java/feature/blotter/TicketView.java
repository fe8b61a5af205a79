package feature.blotter;

import jclient.CustomTable;

import belvalio.WindowGroup;

/**
 * A view of tickets: the table it shows them in and the window group it belongs to.
 */
public interface TicketView {

    CustomTable getCustomTable();

    WindowGroup getWindowGroup();
}
