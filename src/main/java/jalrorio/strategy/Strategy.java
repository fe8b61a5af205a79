package jalrorio.strategy;

import jfix.SecurityType;

/**
 * A combo strategy that searches can be run with: its id, name and the security type of its legs.
 */
public class Strategy {
    private final int id;
    private final String name;
    private SecurityType securityType;

    public Strategy(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public void setSecurityType(SecurityType securityType) {
        this.securityType = securityType;
    }

    @Override
    public String toString() {
        return name;
    }
}
