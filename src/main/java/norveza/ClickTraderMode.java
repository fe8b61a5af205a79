/*
 * Defines the click trader modes as four shared instances keyed by an int value. Subclasses
 * override the filter flags, which columns are accepted and which trader model is built. Equality
 * is by identity, so readResolve maps a deserialized mode back to its shared instance by that
 * value.
 */
package norveza;

import norveza.columns.ClickTraderBaseColumn;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

public class ClickTraderMode implements DontObfuscate, IReadResolvable, ModeSpec
{
    /**
     * These values are what serialization stores, and readResolve maps them back to the constants.
     */
    private static final int VALUE_DEFAULT = 0;
    private static final int VALUE_NO_TYPE = 1;
    private static final int VALUE_PLAIN = 2;
    private static final int VALUE_RESTRICTED = 3;
    public static final ClickTraderMode DEFAULT = new ClickTraderMode(VALUE_DEFAULT);
    public static final ClickTraderMode NO_TYPE = new ClickTraderNoTypeMode(VALUE_NO_TYPE);
    public static final ClickTraderMode PLAIN = new ClickTraderPlainMode(VALUE_PLAIN);
    public static final ClickTraderMode RESTRICTED = new ClickTraderRestrictedMode(VALUE_RESTRICTED);

    /**
     * The only state that is serialized; it chooses the constant in readResolve.
     */
    private int m_value;

    private ClickTraderMode()
    {
        m_value = VALUE_DEFAULT;
    }

    private ClickTraderMode(int value)
    {
        m_value = value;
    }

    public boolean isStatusFiltered()
    {
        return false;
    }

    public boolean isTypeFiltered()
    {
        return false;
    }

    public boolean isFullyFiltered()
    {
        // The base mode filters nothing; RESTRICTED overrides these flags.
        return false;
    }

    public boolean isTypeOnly()
    {
        return false;
    }

    public boolean isExtended()
    {
        return false;
    }

    public boolean isStandard()
    {
        // Only the base mode counts as standard; RESTRICTED returns false.
        return true;
    }

    @Override
    public boolean equals(Object object)
    {
        // Identity comparison works because readResolve replaces each deserialized copy with its
        // shared instance.
        return this == object;
    }

    @Override
    public String toString()
    {
        // The text shows only the int value, not the mode's class.
        return "BookTraderMode=" + m_value;
    }

    public boolean acceptsColumn(ClickTraderBaseColumn column)
    {
        // The base mode accepts every column that is not null.
        return column != null;
    }

    public ClickTraderBaseModel createTrader(ClickTraderConfig config, TradeWindow tw)
    {
        // Each mode decides which trader model is built; RESTRICTED overrides this.
        return new ClickTraderBaseModel(config, tw);
    }

    public Object readResolve()
    {
        // With a nonzero flag state the deserialized object itself is returned.
        if (ClickTraderFlags.state != 0)
        {
            return this;
        }
        switch (m_value)
        {
        case VALUE_DEFAULT:
            return DEFAULT;
        case VALUE_NO_TYPE:
            return NO_TYPE;
        case VALUE_PLAIN:
            return PLAIN;
        case VALUE_RESTRICTED:
            return RESTRICTED;
        }
        // A value outside 0 to 3 resolves to null.
        return null;
    }

    /**
     * Package-private so subclasses can reach the private int constructor; the second parameter
     * only tells the two signatures apart, and callers pass null.
     */
    ClickTraderMode(int value, ClickTraderNoTypeMode ignored)
    {
        this(value);
    }
}
