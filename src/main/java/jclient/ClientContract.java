package jclient;

public class ClientContract {

    private String secTypeCode;

    public String getSecTypeCode() {
        return secTypeCode;
    }

    public void setSecTypeCode(String secTypeCode) {
        this.secTypeCode = secTypeCode;
    }
}
