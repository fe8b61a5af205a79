/*
 * Keeps a ValueFormatter's position and summary maps current from model events and assigns stable
 * ids. Positions go to the pending, away or IB map according to their type. Each one takes the id
 * of the entry with the same currency, or a freed id, and is dropped when its id is
 * Integer.MAX_VALUE. Every update records its last-update time through ValueFormatter.recordValue,
 * and IB positions also pass each child summary row through summaryUpdated.
 */
package trader.portfolio;

import jalrotor.ChildRegistry;
import jalrotor.ModelEvent;
import jalrotor.ModelListenerBase;
import jalrotor.PortfolioPosition;
import jalrotor.PortfolioType;

class PositionListener extends ModelListenerBase {
  final ValueFormatter owner;

  PositionListener(ValueFormatter owner) {
    this.owner = owner;
  }

  @Override
  public void modelChanged(ModelEvent element) {
    owner.refresh();
  }

  @Override
  public void positionUpdated(PortfolioPosition position, PortfolioType type) {
    BulkQuery map = type == PortfolioType.PENDING ? ValueFormatter.pendingMap(owner) : type == PortfolioType.AWAY ? ValueFormatter.awayMap(owner) : ValueFormatter.ibMap(owner);
    PortfolioPosition old = (PortfolioPosition) map.get(position.getCurrency());
    // reuse the known id or a freed one; MAX_VALUE marks a position to drop
    if (old != null) {
      position.setId(old.getId());
    } else if (ValueFormatter.removedIds(owner).size() > 0) {
      // Freed ids are taken from index 0 of the owner's removed-id list, so the oldest freed id is
      // reused first.
      position.setId(((Integer) ValueFormatter.removedIds(owner).remove(0)).intValue());
    }
    // Example: an old entry with id 7 gives the new position id 7, which then replaces the old
    // entry; a position whose id is MAX_VALUE removes its currency's entry instead.
    if (position.getId() != Integer.MAX_VALUE) {
      map.add(position);
    } else {
      map.remove(position.getCurrency());
    }
    ValueFormatter.recordValue(owner, position.getLastUpdate());
    if (type == PortfolioType.IB) {
      ChildRegistry[] formats = ValueFormatter.childrenOf(position);
      for (int i = 0; i < formats.length; i++) {
        summaryUpdated(formats[i], false);
      }
    }
  }

  @Override
  public void summaryUpdated(ChildRegistry position, boolean officialTotals) {
    // A new row, or one replacing an entry whose id is Integer.MAX_VALUE, is stored as given.
    // Otherwise the stored entry keeps its identity and only its value and last update change,
    // while the incoming row takes its id.
    ChildRegistry existing = (ChildRegistry) ValueFormatter.positionMap(owner).get(position);
    if (existing == null) {
      ValueFormatter.positionMap(owner).put(position);
      ValueFormatter.recordValue(owner, position.getLastUpdate());
      return;
    }
    if (existing.getId() == Integer.MAX_VALUE) {
      ValueFormatter.positionMap(owner).put(position);
      ValueFormatter.recordValue(owner, position.getLastUpdate());
      return;
    }
    position.setId(existing.getId());
    existing.setValue(position.getValue());
    existing.setLastUpdate(position.getLastUpdate());
    ValueFormatter.recordValue(owner, position.getLastUpdate());
  }
}
