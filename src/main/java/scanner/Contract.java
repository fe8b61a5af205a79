package scanner;

/**
 * One contract a scan found, by its contract id.
 */
public class Contract {
    private final int conid;

    public Contract(int conid) {
        this.conid = conid;
    }

    public int getConid() {
        return conid;
    }

    @Override
    public String toString() {
        // Only the id is printed, so contract 12 shows as "12".
        return String.valueOf(conid);
    }
}
