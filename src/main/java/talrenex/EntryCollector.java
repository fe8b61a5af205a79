package talrenex;

import java.util.List;

import jclient.Contract2;

/**
 * Collects the entries the query matches.
 */
class EntryCollector implements TabGroup {
    final AccountPositions owner;
    final EntryQuery query;
    final List items;

    EntryCollector(AccountPositions owner, EntryQuery query, List items) {
        this.owner = owner;
        this.query = query;
        this.items = items;
    }

    public void accept(Contract2 contract, Position2 entry) {
        // A null query matches everything, so every entry is collected.
        if (query == null || query.matches(contract, entry)) {
            // Appended to the caller's list; nothing is cleared first.
            items.add(entry);
        }
    }
}
