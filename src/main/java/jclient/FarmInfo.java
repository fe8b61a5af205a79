package jclient;

/**
 * The market data farm a contract is quoted by: its name, and whether it is an Olympiad farm
 * (one that quotes side by side with other sources).
 */
public class FarmInfo {

    private String name;
    /**
     * False until set; the name stays null until set.
     */
    private boolean olympiad;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOlympiad() {
        return olympiad;
    }

    public void setOlympiad(boolean olympiad) {
        this.olympiad = olympiad;
    }
}
