package feature.company.fundamentals.types;

import jcolumn.Layout;

import mivalia.DontObfuscate;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * Settings of the fundamentals window, kept with the trader settings: the window's own trader
 * settings, whether the similar products are restricted, and whether their section was already
 * inserted.
 */
public class FundamentalsConfig extends TraderConfig implements DontObfuscate {
    /**
     * Both flags start false: a new config is unrestricted and the section counts as not yet
     * inserted.
     */
    private boolean restricted;
    private boolean sectionInserted;

    public FundamentalsConfig() {
        super(ConfigKind.FUNDAMENTALS, null);
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public boolean isSectionInserted() {
        return sectionInserted;
    }

    public void setSectionInserted(boolean sectionInserted) {
        this.sectionInserted = sectionInserted;
    }

    /** The buttons shown below the fundamentals header. */
    public ButtonsMgr getButtonSettings() {
        // These getters expose inherited TraderConfig values under this window's names; they hold
        // no state of their own.
        return getButtonsMgr();
    }

    /** The layout of the activity view beside the fundamentals. */
    public Layout getActivitySettings() {
        return getActivityLayout();
    }

    /** Observers hear every change of these settings. */
    public ChangeSupport getChangeNotifier() {
        return getNotifier();
    }
}
