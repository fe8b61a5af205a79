package feature.integratedticket;

/**
 * What an integrated ticket hands the chart module when it asks for its chart: the ticket window
 * the chart is to be shown in.
 */
public abstract class TicketContext extends TicketWindow {
}
