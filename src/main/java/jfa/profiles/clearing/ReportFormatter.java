package jfa.profiles.clearing;

import jfa.profiles.Allocation;
import jfa.profiles.FieldValue;

import norrivio.attribs.Clearing;

/**
 * Writes the clearing report of an allocation profile: a line per allocation with its account,
 * amount and clearing; an allocation with no clearing of its own shows the order's.
 */
public class ReportFormatter {

    public static String format(FieldValue value) {
        StringBuilder sb = new StringBuilder();
        if (value.getHeading() != null) {
            sb.append(value.getHeading()).append('\n');
        }
        sb.append(value.getProfile().getName()).append('\n');
        // Without a context there is no order clearing, so an allocation with no clearing of its
        // own shows an empty one.
        Clearing orderClearing = value.getContext() != null ? value.getContext().getClearing() : null;
        for (Allocation allocation : (Iterable<Allocation>) value.getProfile().getAllocations()) {
            Clearing clearing = allocation.hasClearing() ? allocation.getClearing() : orderClearing;
            sb.append(allocation.getAcct()).append('\t').append(allocation.getAmountText()).append('\t')
                    .append(describe(clearing)).append('\n');
        }
        return sb.toString();
    }

    private static String describe(Clearing clearing) {
        if (clearing == null) {
            return "";
        }
        String firm = clearing.getFirm() != null ? clearing.getFirm() : "";
        String intention = clearing.getIntention() != null ? clearing.getIntention() : "";
        // Firm and intention are joined by a space, so "F1" and "X" give "F1 X". With no firm,
        // only the intention shows.
        return firm.length() == 0 ? intention : firm + " " + intention;
    }
}
