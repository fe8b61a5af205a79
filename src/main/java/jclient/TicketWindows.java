package jclient;

/**
 * Returned by {@link WindowManager#getTicketWindows()}.
 */
public class TicketWindows {
}
