package obtator.jutils;

/**
 * Nothing is known about the resource.
 */
class EmptyResourceInfo implements ResourceInfo {
    @Override
    public long getLastModified() {
        return 0L;
    }

    @Override
    public long getLength() {
        // 0 and -1 are the "unknown" values that ResourceInfo documents.
        return -1L;
    }
}
