package talrenex;

/**
 * Grants the executions window's clearing selector its constructor; it carries nothing.
 */
final class ClearingSelectorAccess {
}
