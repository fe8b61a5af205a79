package feature.algotrader;

/**
 * The parts of an algo's state that a timer tick compares before and after the schedule is
 * evaluated: active size, status and next order time.
 */
class SnapshotHolder {
    int activeSize;
    AlgoStatus status;
    long nextOrderTime;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SnapshotHolder)) {
            return false;
        }
        SnapshotHolder other = (SnapshotHolder) o;
        // Status is compared with ==, and a null status equals only null.
        return activeSize == other.activeSize && status == other.status && nextOrderTime == other.nextOrderTime;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal snapshots hash alike. A null status
        // counts as 0.
        return (activeSize * 31 + (status == null ? 0 : status.hashCode())) * 31 + Long.hashCode(nextOrderTime);
    }

    @Override
    public String toString() {
        return "activeSize=" + activeSize + " status=" + status + " nextOrderTime=" + nextOrderTime;
    }
}
