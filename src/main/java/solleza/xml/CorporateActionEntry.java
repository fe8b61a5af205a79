package solleza.xml;

import feature.mt.shared.history.CorporateActionType;

/**
 * One corporate action of a contract on one day: its kind, its amount or ratio and the qualifier
 * that names what it is paid in.
 */
public class CorporateActionEntry extends SeriesValue {

    public CorporateActionEntry(CorporateActionType series, String key, double value, String qualifier) {
        super(series, key, value, qualifier);
    }

    @Override
    public CorporateActionType getSeries() {
        // Narrows the type; the constructor accepts only a CorporateActionType series.
        return (CorporateActionType) super.getSeries();
    }
}
