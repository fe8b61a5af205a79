/*
 * Keeps an AWAY-type portfolio that tracks its own positions, keyed by symbol value, on top of
 * what the base Portfolio tracks. In processUpdates each SymbolKey field goes to applyPosition,
 * which either stores it as a new position or copies it into the stored one. It then fires a
 * PositionChangeEvent whenever getEventType returns a type other than s_UNKNOWN. Every field,
 * position or not, is then passed to the base class and announced through notifyFieldChanged.
 */
package app.brabeto;

import jalrotor.PortfolioType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jfix.UpdateMessage;

import jutils.StringUtils;

import portfolio.PortfolioChangeEvent.EventType;
import portfolio.PositionChangeEvent;

public class AwayPortfolio extends Portfolio {
  public static final String NAME = "Away Portfolio";

  /**
   * The first update seen for a symbol is stored itself; later updates for that symbol are copied
   * into this stored object.
   */
  private final Map positions = new HashMap();
  private final Map lastValues = new HashMap();

  public AwayPortfolio() {
    super(PortfolioType.AWAY);
  }

  @Override
  public double valueOf(Feature2 aField) {
    double result;
    // For a position this is not a pure read: the update is applied, and the value from before it
    // is returned, which is 0 for a symbol not seen yet.
    if (aField instanceof SymbolKey) {
      result = applyPosition((SymbolKey) aField);
    }
    else {
      result = super.valueOf(aField);
    }
    return result;
  }

  /**
   * Apply the given update to this portfolio, generating any events necessary
   */
  @Override
  public void processUpdates(UpdateMessage aUpdate) {
    List allFields = aUpdate.getFields();
    int index = 0;
    while(true) {
      if (index < allFields.size()) {
        Feature2 feature = (Feature2) allFields.get(index);
        //positions are additionally applied to the position map
        if (feature instanceof SymbolKey) {
          SymbolKey position = (SymbolKey) feature;
          applyPosition(position);
        }
        //portfolio will produce necessary events
        super.valueOf(feature);
        notifyFieldChanged(feature, true);
        ++index;
      }
      else {
        break;
      }
    }
  }

  @Override
  public int size() {
    // Counts the positions held here plus whatever the base class counts.
    return positions.size() + super.size();
  }

  @Override
  public String getName() {
    return NAME;
  }

  // ---------------------------------------------------------------------------
  // PRIVATE
  // ---------------------------------------------------------------------------

  /**
   * Updates the copy of the position in the portfolio.
   */
  private double applyPosition(SymbolKey aPosUpdate) {
    SymbolKey position = (SymbolKey) positions.get(aPosUpdate.symbolValue());
    double preChange;
    if (position == null) {
      addPosition(aPosUpdate);
      preChange = 0;
    }
    else {
      //remember the value before the position is modified
      preChange = position.getValue();

        // Example: the stored value is 100 and an update carries 150; preChange stays 100, the
        // stored object takes the update's data, and updatePosition compares 100 with the new
        // updated value.
        position.copyFrom(aPosUpdate);
        updatePosition(position, preChange);
    }

      return preChange;
  }

  private void addPosition(SymbolKey aPosition) {
    if (positions.containsKey(aPosition.symbolValue())) {
      StringUtils.warning("Position with conid: " + aPosition.symbolValue()
                    + " already exists");
    }
    else {
      positions.put(aPosition.symbolValue(), aPosition);
      lastValues.put(aPosition.symbolValue(), aPosition.getValue());
      // generate any necessary events
      EventType eventType = getEventType(Integer.MIN_VALUE, aPosition.getValue());
      if (eventType != EventType.s_UNKNOWN) {
        fireEvent(new PositionChangeEvent(this, eventType, aPosition));
      }
    }
  }

  private void updatePosition(SymbolKey aPosition, double oldValue) {
    // Identity check: the object passed must be the very one in the map, which holds when called
    // from applyPosition.
    if (positions.get(aPosition.symbolValue()) != aPosition) {
      throw new IllegalArgumentException("position " + aPosition
                                         + " is not in portfolio when being modified");
    }

    double value = aPosition.getUpdatedValue();
    //update the latest value stored in this handler
    lastValues.put(aPosition.symbolValue(), value);

    // generate any necessary events
    EventType eventType = getEventType(oldValue, value);
    if (eventType != EventType.s_UNKNOWN) {
      fireEvent(new PositionChangeEvent(this, eventType, aPosition, oldValue));
    }
  }
}
