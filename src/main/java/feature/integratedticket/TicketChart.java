package feature.integratedticket;

/**
 * The chart the chart module builds for an integrated ticket (ChartModule.createTicketChart).
 */
public interface TicketChart {
}
