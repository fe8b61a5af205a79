package feature.oats.data;

/**
 * Told when a report is added to or removed from the report store; the index is the report's
 * position in the sorted list, before the removal for a removed one.
 */
public interface ReportsListener {
    void reportAdded(OatsReport report);

    /**
     * The index is the row's position before the removal, so a sorted table can delete that row
     * directly.
     */
    void reportRemoved(int index, OatsReport report);
}
