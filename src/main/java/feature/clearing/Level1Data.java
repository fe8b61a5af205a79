package feature.clearing;

/**
 * Marks the clearing entry that stands before any choice, the "<Select>" row
 * (ClearingPlaceholder), which ClearingItemComparator sorts first.
 */
interface Level1Data {
}
