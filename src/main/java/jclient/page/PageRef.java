package jclient.page;

/**
 * Names a page that a search result leads to, so that a locator can bring it forward.
 */
public interface PageRef {
}
