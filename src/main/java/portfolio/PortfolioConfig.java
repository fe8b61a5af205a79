package portfolio;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

/**
 * The settings of the portfolio view: the three views chosen and whether balances outside the
 * base currency are used. Observers registered with changes() hear of each change.
 */
public class PortfolioConfig implements Serializable {

    /** The observers of a configuration; each change is passed on to them. */
    public static class Changes extends Observable {
        public void register(Observer observer) {
            addObserver(observer);
        }

        public void unregister(Observer observer) {
            deleteObserver(observer);
        }

        void changed() {
            // setChanged must come first; without it notifyObservers tells no one.
            setChanged();
            notifyObservers();
        }
    }

    private int primaryViewIndex;
    /**
     * Defaults are primary 0, secondary 1 and tertiary 2, so the three views start out different.
     */
    private int secondaryViewIndex = 1;
    private int tertiaryViewIndex = 2;
    private boolean nonBaseBalances;
    /**
     * Observers are not serialized. After loading, this field is null and changes() makes a new,
     * empty Changes.
     */
    private transient Changes changes;

    /** Called after the settings are loaded. */
    public void init(jclient.AppContext context) {
    }

    public Changes changes() {
        // Made lazily, because a loaded configuration starts without one.
        if (changes == null) {
            changes = new Changes();
        }
        return changes;
    }

    public int primaryViewIndex() {
        return primaryViewIndex;
    }

    public int secondaryViewIndex() {
        return secondaryViewIndex;
    }

    public int tertiaryViewIndex() {
        return tertiaryViewIndex;
    }

    public boolean useNonBaseBalances() {
        return nonBaseBalances;
    }

    public void setPrimaryViewIndex(int index) {
        primaryViewIndex = index;
        // Observers hear of every set, even when the value did not change.
        changes().changed();
    }

    public void setSecondaryViewIndex(int index) {
        secondaryViewIndex = index;
        changes().changed();
    }

    public void setTertiaryViewIndex(int index) {
        tertiaryViewIndex = index;
        changes().changed();
    }

    public void setUseNonBaseBalances(boolean nonBaseBalances) {
        this.nonBaseBalances = nonBaseBalances;
        changes().changed();
    }
}
