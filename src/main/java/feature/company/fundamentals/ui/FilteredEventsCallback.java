/*
 * Receives company event lists. On success it schedules, through Utils.invokeLater, a FieldBinder
 * that holds this callback and the list; on error it clears the owner's events view with an empty
 * list. The static filter exposes filterEvents, which trims the list against the market states of
 * the owner's publisher.
 */
package feature.company.fundamentals.ui;

import feature.company.CompanyEventsCallback;
import feature.company.events.data.CompanyEvent;

import java.util.ArrayList;
import java.util.List;

import jclient.MarketState;
import jutils.Utils;

class FilteredEventsCallback implements CompanyEventsCallback {

  /**
   * Limit on events kept per market state; the inner loop breaks as soon as count reaches it.
   */
  private final int threshold = 2;

  final EventsSection owner;

  FilteredEventsCallback(EventsSection owner) {
    this.owner = owner;
  }

  public void onSuccess(final List events) {
    Utils.invokeLater(new FieldBinder(this, events));
  }

  public void onError() {
    EventsSection.getEventsView(owner).setEvents(new ArrayList());
  }

  // Keeps at most two events per market state: unconfirmed ones and those later than now.
  private List filterEvents(final List events) {
    final long now = System.currentTimeMillis();
    final List results = new ArrayList();
    DataPublisher logic = EventsSection.getPublisher(owner);
    // A missing publisher or state list gives an empty result rather than null.
    if (logic == null) return results;
    final List<MarketState> stateList = EventsSection.getPublisher(owner).getMarketStates();
    if (stateList == null) return results;
    int count;
    for (final MarketState marketState : stateList) {
      count = 0;
      for (final CompanyEvent event : (List<CompanyEvent>) events) {
        // An event matches a state by company id. Unconfirmed dates pass whatever their time, and
        // confirmed ones pass only when strictly after now, so three future events for one company
        // keep the first two in list order.
        if (marketState.getId() == event.getCompany().getId() && event.getDate().isUnconfirmed()) {
          results.add(event);
          count++;
          if (count >= threshold) break;
        } else if (marketState.getId() == event.getCompany().getId()) {
          final long eventTime = event.getDate().getTimeInMillis();
          if ((eventTime <= now)) continue;
          results.add(event);
          count++;
          if (count >= threshold) break;
        }
      }
    }
    return results;
  }

  static List filter(FilteredEventsCallback callback, List events) {
    return callback.filterEvents(events);
  }
}
