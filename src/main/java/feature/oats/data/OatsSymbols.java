package feature.oats.data;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Which contracts OATS reports cover, by expiry: a contract with no expiry, or one that has not
 * expired yet (expiry as yyyyMMdd, the first eight characters).
 */
public final class OatsSymbols {

    private OatsSymbols() {
    }

    public static boolean isSupported(String expiryDate) {
        // A null expiry, or one shorter than eight characters, counts as supported.
        if (expiryDate == null || expiryDate.trim().length() < 8) {
            return true;
        }
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // yyyyMMdd text compares in date order. "20230115" against today "20230116" is negative,
        // so unsupported. Expiring today is still supported, and characters after the eighth are
        // ignored.
        return expiryDate.trim().substring(0, 8).compareTo(today) >= 0;
    }
}
