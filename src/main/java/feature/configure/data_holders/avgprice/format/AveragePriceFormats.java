package feature.configure.data_holders.avgprice.format;

import java.text.DecimalFormat;

import feature.configure.data_holders.avgprice.AveragePriceFormater;

/** The number format of average prices per kind of table. */
public class AveragePriceFormats {

    private AveragePriceFormats() {
    }

    /** A new format each call, since DecimalFormat is not safe to share between threads. */
    public static DecimalFormat getFormat(AveragePriceFormater.TYPE type) {
        // Blotter tables show up to eight decimals and others up to six, always at least two: 1.5
        // shows as 1.50.
        return new DecimalFormat(type == AveragePriceFormater.TYPE.BLOTTER ? "0.00######" : "0.00####");
    }
}
