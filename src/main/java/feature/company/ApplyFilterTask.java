/*
 * Runnable that applies a filter to its owner's manager only if the manager's current key still
 * equals the filter's key, so a filter whose key no longer matches is dropped.
 */
package feature.company;

import jfix.FixItem;

import jutils.StringUtils;

class ApplyFilterTask implements Runnable {
    final FilterOwner owner;
    final FixItem filter;

    ApplyFilterTask(FilterOwner owner, FixItem filter) {
        this.owner = owner;
        this.filter = filter;
    }

    public void run() {
        if (StringUtils.isEqual(EventFilterManager.currentKeyOf(owner.manager), this.filter.getKey())) {
            EventFilterManager.apply(owner.manager, this.filter);
        }
    }
    
}
