package belvalio;

/**
 * The saved content of an integrated ticket window; it keeps no state of its own beyond the
 * extended configurations of AbstractContent.
 */
public class IntegratedTicketContent extends DefaultContent {
}
