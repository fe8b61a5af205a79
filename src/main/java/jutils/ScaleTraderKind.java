package jutils;

/**
 * Listener of values of one type. Callers deliver through accept; a listener overrides accept or
 * onSchedule.
 */
public interface ScaleTraderKind<T> {
    default void accept(T value) {
        // An override of accept that does not call this never reaches onSchedule. Overriding
        // neither ignores every value.
        onSchedule(value);
    }

    default void onSchedule(T value) {
    }
}
