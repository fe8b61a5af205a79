package jclient;

/**
 * Returned by {@link ContractEvents#companyCalendar()}.
 */
public class CompanyCalendar {
}
