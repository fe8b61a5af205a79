package jalrorio;

/**
 * Grants the package's cell editors their constructor; it carries nothing.
 */
final class EditorAccess {
}
