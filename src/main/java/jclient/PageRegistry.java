package jclient;

import java.util.ArrayList;
import java.util.List;

/** The session's open table pages. */
public class PageRegistry {

    private final List<TablePage> pages = new ArrayList<TablePage>();

    public synchronized void register(TablePage page) {
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    public synchronized void unregister(TablePage page) {
        pages.remove(page);
    }

    public synchronized List<TablePage> getPages() {
        return new ArrayList<TablePage>(pages);
    }
}
