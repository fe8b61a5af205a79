package jclient;

/**
 * Identifies one row of one page, as a lookup key.
 */
public class PageRowKey {

    private final int pageIndex;
    private final int row;

    public PageRowKey(int pageIndex, int row) {
        this.pageIndex = pageIndex;
        this.row = row;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getRow() {
        return row;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PageRowKey)) {
            return false;
        }
        PageRowKey key = (PageRowKey) other;
        // Compares the same two fields that hashCode uses, so equal keys always hash alike.
        return key.pageIndex == pageIndex && key.row == row;
    }

    @Override
    public int hashCode() {
        // For example, page 2, row 5 gives 67. Page 0, row 31 and page 1, row 0 both give 31,
        // which equals tells apart.
        return pageIndex * 31 + row;
    }

    @Override
    public String toString() {
        // For example, "2:5".
        return pageIndex + ":" + row;
    }
}
