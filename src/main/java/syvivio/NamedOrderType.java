package syvivio;

/**
 * An order type or order type group that is not a FIX type of its own and so stays out of the
 * registry: OrderType's constructor reads getFixString before the name is set.
 */
class NamedOrderType extends BasicOrderType {
    private final String name;

    NamedOrderType(String name) {
        super(name);
        this.name = name;
    }

    @Override
    public String getFixString() {
        // Returns null while OrderType's constructor runs, because name is not yet assigned.
        return name;
    }
}
