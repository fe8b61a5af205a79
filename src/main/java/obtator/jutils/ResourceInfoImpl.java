package obtator.jutils;

/**
 * Timestamp and size as a server reported them.
 */
class ResourceInfoImpl implements ResourceInfo {
    private final long lastModified;
    private final long length;

    /**
     * Values are stored as given, with no check against the 0 and -1 unknown values.
     */
    ResourceInfoImpl(long lastModified, long length) {
        this.lastModified = lastModified;
        this.length = length;
    }

    @Override
    public long getLastModified() {
        return lastModified;
    }

    @Override
    public long getLength() {
        return length;
    }
}
