/*
 * Indexes the mapItem elements under an account-map XML element in two ways: by code in a hash map
 * for direct lookup, and by statement type in lists sorted with AccountMapItem.COMPARATOR. The
 * constructor fills both indexes in one pass and sorts the lists afterwards.
 */
package feature.company.fundamentals.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AccountMap {

    private final Map itemsByCode;
    private final List[] itemsByType;


    public AccountMap(Element accountMapElem) {
        this.itemsByCode = new HashMap();
        // There is one list per StatementType, addressed by getIndex(). The lists must exist
        // before the fill loop, which adds to them straight away.
        itemsByType = new List[StatementType.VALUES.length];
        NodeList nodeList = accountMapElem.getElementsByTagName("mapItem");
        int i = 0;
        while (i < itemsByType.length) {
            itemsByType[i] = new ArrayList();
            ++i;
        }
        i = 0;
        while (i < nodeList.getLength()) {
            AccountMapItem item = new AccountMapItem((Element) nodeList.item(i));
            // A repeated code replaces the earlier item in this map, but both copies stay in the
            // type list.
            itemsByCode.put(item.getCode(), item);
            itemsByType[item.getStatementType().getIndex()].add(item);
            ++i;
        }
        i = 0;
        while (i < itemsByType.length) {
            Collections.sort(itemsByType[i], AccountMapItem.COMPARATOR);
            ++i;
        }
    }


    public AccountMapItem getItem(String code) {
        return (AccountMapItem) itemsByCode.get(code);
    }


    public void forEachItem(AccountMapVisitor visitor) {
        // Items are visited in hash-map order, not in the sorted order of getItems.
        Iterator it = itemsByCode.values().iterator();
        while (it.hasNext()) {
            visitor.visit((AccountMapItem) it.next());
        }
    }


    public List getItems(StatementType statementType) {
        // Returns the internal list itself, so a caller's changes alter the map.
        return itemsByType[statementType.getIndex()];
    }

}
