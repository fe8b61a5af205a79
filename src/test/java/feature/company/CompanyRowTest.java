package feature.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import jfix.ContractDescription;
import jfix.SecurityType;
import jfix.SpreadDescriptionKind;

public class CompanyRowTest {

    private static Set<SpreadDescriptionKind> selected(SpreadDescriptionKind... kinds) {
        return new HashSet<SpreadDescriptionKind>(Arrays.asList(kinds));
    }

    private static SpreadDescriptionKind kind(SecurityType type, String qualifier) {
        return new SpreadDescriptionKind(type, qualifier);
    }

    @Test
    public void aCompanyRowListsItsKnownTypesOnceAndMatchesAnySelectedOne() {
        // The type list holds a repeat and an unknown code. Each known type is listed once, and
        // the unknown one is dropped.
        CompanyRow row = new CompanyRow(new ContractDescription(8314, "IBM", SecurityType.STOCK, "NYSE", "USD",
                null, "STK;OPT;BOGUS;STK"));
        String names = row.getTypeNames();
        assertEquals(names, 2, names.split(", ").length);
        assertTrue(names, names.contains(SecurityType.STOCK.getDisplayName()));
        assertTrue(names, names.contains(SecurityType.OPTION.getDisplayName()));
        assertTrue(row.matches(selected(kind(SecurityType.FUTURE, null), kind(SecurityType.OPTION, null))));
        assertFalse(row.matches(selected(kind(SecurityType.FUTURE, null))));
        // An empty selection matches nothing.
        assertFalse(row.matches(selected()));
        // A row with no type list matches nothing, not even its own security type.
        assertFalse(new CompanyRow(new ContractDescription(1, "X", SecurityType.STOCK, "NYSE", "USD", null, null))
                .matches(selected(kind(SecurityType.STOCK, null))));
    }

    @Test
    public void aSpecialTypeMatchesOnlyWithTheRowsQualifierAndAWildcardMatchesMarkedRows() {
        CompanyRow research = new CompanyRow(new ContractDescription(2, "IBM", SecurityType.RESEARCH, "", "USD",
                "Q1", "RESEARCH;WILDCARD_MATCH"));
        // A research kind matches only with the row's own qualifier.
        assertTrue(research.matches(selected(kind(SecurityType.RESEARCH, "Q1"))));
        assertFalse(research.matches(selected(kind(SecurityType.RESEARCH, "Q2"))));
        // A wildcard kind matches this row because its list carries WILDCARD_MATCH.
        assertTrue(research.matches(selected(kind(SecurityType.WILDCARD, null))));
        // The display name carries the qualifier, and WILDCARD_MATCH adds no name of its own.
        assertEquals(SecurityType.RESEARCH.getDisplayName() + " Q1", research.getTypeNames());
    }
}
