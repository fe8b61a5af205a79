package feature.blotter;

public class BlotterManager {

    /** Called on disconnect: the blotter keeps nothing of the session yet. */
    public void reset() {
    }
}
