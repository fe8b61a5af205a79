package pelbetec.selection;

/**
 * A component that takes part in the copy hotkey: its text, rows or contracts can be copied.
 */
public interface Copyable {
}
