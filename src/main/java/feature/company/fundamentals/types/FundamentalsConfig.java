package feature.company.fundamentals.types;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the fundamentals window, kept with the trader settings: whether the similar
 * products are restricted, and whether their section was already inserted.
 */
public class FundamentalsConfig implements DontObfuscate {
    private boolean restricted;
    private boolean sectionInserted;

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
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
}
