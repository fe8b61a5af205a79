package jfix;

/**
 * An item of a pending list (an order, or a line that stands for one), as filters see it.
 */
public interface PendingItem {
}
