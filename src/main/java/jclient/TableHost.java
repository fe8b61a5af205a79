package jclient;

/** What holds a table: a page's content or the page table itself. */
public interface TableHost {

    /** The table shown, or null. */
    jclient.CustomTable getTable();
}
