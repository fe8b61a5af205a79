package feature.ad;

/** The ad service is not part of this program; its start does nothing. */
public class AdManager {

    public static void start() {
    }
}
