package jclient;

/**
 * Returned by {@link Contract2#events()}.
 */
public class ContractEvents {

    private jclient.CompanyCalendar companyCalendar = new jclient.CompanyCalendar();

    public jclient.CompanyCalendar companyCalendar() {
        return companyCalendar;
    }

    public void setCompanyCalendar(jclient.CompanyCalendar companyCalendar) {
        this.companyCalendar = companyCalendar;
    }
}
