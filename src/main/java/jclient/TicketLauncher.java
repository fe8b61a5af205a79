package jclient;

/**
 * Returned by {@link AppContext#getTicketLauncher()}.
 */
public class TicketLauncher {
}
