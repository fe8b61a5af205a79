package jalrorio;

/**
 * Grants the leg order panel's reply handler its constructor; it carries nothing.
 */
final class LegOrderPanelAccess {
}
