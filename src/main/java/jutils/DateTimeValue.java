package jutils;

/**
 * Marks the value classes of order fields that hold a date and time.
 */
public interface DateTimeValue {
}
