package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * A clearing account's code with the clearing it stands for (or its intention) and short label.
 */
public class ClearingSpec {
    private final String code;
    private final Clearing clearing;
    private final String shortLabel;
    private final String intention;

    public ClearingSpec(String code, Clearing clearing, String shortLabel) {
        this.code = code;
        this.clearing = clearing;
        this.shortLabel = shortLabel;
        // The intention is read once, at construction.
        this.intention = clearing != null ? clearing.getIntention() : null;
    }

    public ClearingSpec(String code, String shortLabel, String intention) {
        this.code = code;
        // This form has no Clearing, so getClearing returns null and only the given intention is
        // kept.
        this.clearing = null;
        this.shortLabel = shortLabel;
        this.intention = intention;
    }

    public String getCode() {
        return code;
    }

    public Clearing getClearing() {
        return clearing;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public String getIntention() {
        return intention;
    }
}
