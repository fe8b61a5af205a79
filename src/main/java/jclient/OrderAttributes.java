package jclient;

/**
 * Returned by {@link Order#getOrderAttributes()}.
 */
public class OrderAttributes {

    private char customerOrFirm;

    public char getCustomerOrFirm() {
        return customerOrFirm;
    }

    public void setCustomerOrFirm(char customerOrFirm) {
        this.customerOrFirm = customerOrFirm;
    }
}
