package feature.oats.data;

import feature.oats.enums.Side;
import feature.oats.enums.TimeInForceOats;
import feature.oats.enums.YesNoCode;

import jutils.ContractDetails;

/**
 * A report seen through its order fields.
 */
public class OrderFieldsReport {
    /** The order fields of a report that matter to its time in force. */
    public static class Fields {
        private TimeInForceOats m_timeInForce;
        private String m_goodTillDate;
        /** Long.MAX_VALUE while no quantity was entered. */
        private long m_quantity = Long.MAX_VALUE;

        /**
         * Either value may be null, as OrderReport passes.
         */
        public Fields(TimeInForceOats timeInForce, String goodTillDate) {
            m_timeInForce = timeInForce;
            m_goodTillDate = goodTillDate;
        }

        public TimeInForceOats getTimeInForce() {
            return m_timeInForce;
        }

        public String getGoodTillDate() {
            return m_goodTillDate;
        }

        public long getQuantity() {
            return m_quantity;
        }

        public void setQuantity(long quantity) {
            m_quantity = quantity;
        }

        private Side m_side;
        private String m_flashingCode;
        private String m_nonflashingCode;
        private String m_firmId;
        private java.util.Date m_expirationDate;
        /** The expiration time as ContractDetails text; null when none. */
        private String m_expirationTime;
        /**
         * The query answers and side stay null until set. Capacity defaults to false.
         */
        private YesNoCode m_item1QueryType;
        private YesNoCode m_item2QueryType;
        private boolean m_capacity;
        /**
         * Created with the fields, never null, and changed in place. There is no setter.
         */
        private final feature.oats.data.SpecialHandlingCodes m_specialHandlingCodes = new feature.oats.data.SpecialHandlingCodes();

        /**
         * The Fields setters fire nothing: only OatsReport.setFields tells the report's row
         * listeners.
         */
        public void setTimeInForce(TimeInForceOats timeInForce) {
            m_timeInForce = timeInForce;
        }

        /** The good-till text; the same value as getGoodTillDate. */
        public String getGoodTill() {
            // getGoodTill and getGoodTillDate read one field, so setGoodTill changes both.
            return m_goodTillDate;
        }

        public void setGoodTill(String goodTill) {
            m_goodTillDate = goodTill;
        }

        public Side getSide() {
            return m_side;
        }

        public void setSide(Side side) {
            m_side = side;
        }

        public String getFlashingCode() {
            return m_flashingCode;
        }

        public void setFlashingCode(String flashingCode) {
            m_flashingCode = flashingCode;
        }

        public String getNonflashingCode() {
            return m_nonflashingCode;
        }

        public void setNonflashingCode(String nonflashingCode) {
            m_nonflashingCode = nonflashingCode;
        }

        public String getFirmId() {
            return m_firmId;
        }

        public void setFirmId(String firmId) {
            m_firmId = firmId;
        }

        public java.util.Date getExpirationDate() {
            return m_expirationDate;
        }

        public void setExpirationDate(java.util.Date expirationDate) {
            m_expirationDate = expirationDate;
        }

        public String getExpirationTime() {
            return m_expirationTime;
        }

        /** Keeps the time as its text; null clears it. */
        public void setExpirationTime(ContractDetails expirationTime) {
            // Only the formatted text is kept, not the ContractDetails object.
            m_expirationTime = expirationTime == null ? null : expirationTime.format();
        }

        public YesNoCode getItem1QueryType() {
            return m_item1QueryType;
        }

        public void setItem1QueryType(YesNoCode item1QueryType) {
            m_item1QueryType = item1QueryType;
        }

        public YesNoCode getItem2QueryType() {
            return m_item2QueryType;
        }

        public void setItem2QueryType(YesNoCode item2QueryType) {
            m_item2QueryType = item2QueryType;
        }

        public boolean isCapacity() {
            return m_capacity;
        }

        public void setCapacity(boolean capacity) {
            m_capacity = capacity;
        }

        public feature.oats.data.SpecialHandlingCodes getSpecialHandlingCodes() {
            return m_specialHandlingCodes;
        }
    }

    private final OatsReport m_report;

    /**
     * This wraps the report and copies nothing.
     */
    public OrderFieldsReport(OatsReport report) {
        m_report = report;
    }

    public OatsReport getReport() {
        return m_report;
    }

    /** The report's order fields; null while none were entered. */
    public Fields getFields() {
        // Read from the report on each call, so it follows a later setFields.
        return m_report.getFields();
    }
}
