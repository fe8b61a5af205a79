package jalrorio;

/**
 * Grants the combo selector its model adapter's constructor; it carries nothing.
 */
final class AdapterAccess {
}
