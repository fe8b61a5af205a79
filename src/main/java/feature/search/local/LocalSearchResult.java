package feature.search.local;

import feature.search.ResultMode;
import feature.search.SearchCallback;

import jutils.StringUtils;

/**
 * A result of the application's own search: one of its records, which is applied by locating it.
 */
public class LocalSearchResult {
    private final Item item;

    public LocalSearchResult(SearchRecord record) {
        this.item = new Item(record);
    }

    public Item getItem() {
        return item;
    }

    /** The record of a result, as the user applies it. */
    public static class Item {
        private final SearchRecord record;

        Item(SearchRecord record) {
            this.record = record;
        }

        public SearchRecord getRecord() {
            return record;
        }

        /** Brings the user to the record; a record without a locator does nothing. */
        public void apply(ResultMode mode) {
            // A missing record or locator makes apply do nothing, with no callback and no log.
            if (record == null || record.getLocator() == null) {
                return;
            }
            // Only a failure is logged; the advance and completion notices are ignored because
            // nothing waits on them.
            record.getLocator().locate(new SearchCallback() {
                public void advance(int delay) {
                }

                public void onFailure(String message) {
                    StringUtils.log("search result " + record + " not reached: " + message);
                }

                public void onPresentationCompleted() {
                }
            });
        }
    }
}
