/*
 * Turns daylight-saving rules read from XML nodes into a java.util.TimeZone that matches them.
 * parseBegin and parseEnd load the start and end HolidayRule and setOffsetMinutes stores the
 * daylight shift; all three should be called before toTimeZone. toTimeZone builds a SimpleTimeZone
 * from the base offset and the rules, then searches the JVM's zone IDs for one with the same raw
 * offset, DST savings and daylight use. The built zone serves only as the pattern for that search
 * and is never returned itself.
 */
package rallero.esignal;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import jutils.StringUtils;
import obtator.jutils.TimeZoneConstants;

import org.w3c.dom.Node;

class EsignalTimeZoneRules {
    /**
     * Start of daylight time; its type string picks which form of SimpleTimeZone start rule is
     * set.
     */
    private final HolidayRule beginRule = new HolidayRule();
    private final HolidayRule endRule = new HolidayRule();
    /**
     * Daylight shift in minutes, applied only when neither rule has the type "None".
     */
    private int offsetMinutes;

    public void parseBegin(Node node) {
        beginRule.loadFromNode(node);
    }

    public void parseEnd(Node node) {
        endRule.loadFromNode(node);
    }

    public void setOffsetMinutes(int offsetMinutes) {
        this.offsetMinutes = offsetMinutes;
    }

    /**
     * baseOffset goes straight to SimpleTimeZone and TimeZone.getAvailableIDs, so it is the raw
     * offset in milliseconds, e.g. 3600000 for one hour east of UTC. Returns null after logging
     * when no known zone matches.
     */
    public TimeZone toTimeZone(int baseOffset, String name) {
        boolean bypass = AppState.bypass;
        // Spaces are removed, so "Eastern Standard" becomes the ID "EasternStandard"; the cleaned
        // name also appears in the not-found log.
        String cleanName = name.replaceAll(" ", "");
        SimpleTimeZone tz = new SimpleTimeZone(baseOffset, cleanName);
        // Stays true unless a rule says "None"; an unrecognised type is logged but leaves daylight
        // time on.
        boolean hasDst = true;
        boolean matches = beginRule.getType().equals("Day");
        beginRules: {
            if (!bypass) {
                if (matches) {
                    // Months are 1-based in the rule but 0-based for SimpleTimeZone, days 1-based in
                    // both, so "Day" month 3 day 10 becomes setStartRule(2, 10, 0, ...). 7200000 ms is a
                    // 02:00 switch time.
                    tz.setStartRule(beginRule.getMonth() - 1, beginRule.getDay(), 0, 7200000);
                    if (!bypass) {
                        break beginRules;
                    }
                }
                matches = beginRule.getType().equals("FirstWeekday");
            }
            if (!bypass) {
                if (matches) {
                    // With a weekday given, a day-of-week-in-month of 1 selects the first such
                    // weekday of the month and -1 below selects the last.
                    tz.setStartRule(beginRule.getMonth() - 1, 1, beginRule.getWeekday(), 7200000);
                    if (!bypass) {
                        break beginRules;
                    }
                }
                matches = beginRule.getType().equals("LastWeekday");
            }
            if (!bypass) {
                if (matches) {
                    tz.setStartRule(beginRule.getMonth() - 1, -1, beginRule.getWeekday(), 7200000);
                    if (!bypass) {
                        break beginRules;
                    }
                }
                matches = beginRule.getType().equals("PastWeekday");
            }
            String message;
            unknownBeginTag: {
                if (!bypass) {
                    if (matches) {
                        // PastWeekday uses the rule's own count, e.g. 2 for the second such
                        // weekday of the month.
                        tz.setStartRule(beginRule.getMonth() - 1, beginRule.getWeekdayCount(), beginRule.getWeekday(), 7200000);
                        if (!bypass) {
                            break beginRules;
                        }
                    }
                    message = beginRule.getType();
                    if (bypass) {
                        break unknownBeginTag;
                    }
                    matches = message.equals("None");
                }
                if (matches) {
                    hasDst = false;
                    if (!bypass) {
                        break beginRules;
                    }
                }
                // Reached for any type outside the five known ones; the start rule then stays
                // unset on the zone.
                message = "eSignal Specs parser: Unknown tag value " + beginRule.getType();
            }
            StringUtils.logError(message);
        }
        // The end rule is parsed with the same type order and the same month shift as the begin
        // rule.
        boolean endMatches = endRule.getType().equals("Day");
        endRules: {
            if (!bypass) {
                if (endMatches) {
                    tz.setEndRule(endRule.getMonth() - 1, endRule.getDay(), 0, 7200000);
                    if (!bypass) {
                        break endRules;
                    }
                }
                endMatches = endRule.getType().equals("FirstWeekday");
            }
            if (!bypass) {
                if (endMatches) {
                    tz.setEndRule(endRule.getMonth() - 1, 1, endRule.getWeekday(), 7200000);
                    if (!bypass) {
                        break endRules;
                    }
                }
                endMatches = endRule.getType().equals("LastWeekday");
            }
            if (!bypass) {
                if (endMatches) {
                    tz.setEndRule(endRule.getMonth() - 1, -1, endRule.getWeekday(), 7200000);
                    if (!bypass) {
                        break endRules;
                    }
                }
                endMatches = endRule.getType().equals("PastWeekday");
            }
            String message;
            unknownEndTag: {
                if (!bypass) {
                    if (endMatches) {
                        tz.setEndRule(endRule.getMonth() - 1, endRule.getWeekdayCount(), endRule.getWeekday(), 7200000);
                        if (!bypass) {
                            break endRules;
                        }
                    }
                    message = endRule.getType();
                    if (bypass) {
                        break unknownEndTag;
                    }
                    endMatches = message.equals("None");
                }
                if (endMatches) {
                    hasDst = false;
                    if (!bypass) {
                        break endRules;
                    }
                }
                // Same handling as for the begin rule: an unknown end type is logged and no end
                // rule is set.
                message = "eSignal Specs parser: Unknown tag value " + endRule.getType();
            }
            StringUtils.logError(message);
        }
        int lookupOffset = hasDst ? 1 : 0;
        if (!bypass) {
            if (lookupOffset != 0) {
                // Converts minutes to milliseconds, e.g. 60 gives 3600000; without this call
                // SimpleTimeZone keeps its default savings of one hour.
                tz.setDSTSavings(offsetMinutes * 60000);
            }
            lookupOffset = baseOffset;
        }
        // Look for a known zone with the same offsets and daylight behaviour
        String[] ids = TimeZone.getAvailableIDs(lookupOffset);
        TimeZone foundTz = null;
        TimeZone fallbackTz = null;
        int i = 0;
        TimeZone result;
        while (true) {
            if (i < ids.length) {
                TimeZone tmpTz = TimeZone.getTimeZone(ids[i]);
                if (!bypass) {
                    result = tmpTz;
                    if (bypass) {
                        break;
                    }
                    candidate: {
                        // Only the savings amount, the raw offset and useDaylightTime are
                        // compared, not the transition dates, so any zone with the same offsets
                        // and some daylight time counts as a match.
                        if (result.getDSTSavings() == tz.getDSTSavings()) {
                            int tmpValue = tmpTz.getRawOffset();
                            int tzValue = tz.getRawOffset();
                            TimeZone matchedTz;
                            daylight: {
                                if (!bypass) {
                                    if (tmpValue != tzValue) {
                                        break candidate;
                                    }
                                    tmpValue = tmpTz.useDaylightTime() ? 1 : 0;
                                    if (bypass) {
                                        break daylight;
                                    }
                                    tzValue = tz.useDaylightTime() ? 1 : 0;
                                }
                                if (tmpValue != tzValue) {
                                    break candidate;
                                }
                                matchedTz = tmpTz;
                                if (bypass) {
                                    fallbackTz = matchedTz;
                                    break candidate;
                                }
                                // IDs flagged by TimeZoneConstants.isNonPreferredId are kept only
                                // as a fallback, and the last one seen wins.
                                tmpValue = TimeZoneConstants.isNonPreferredId(matchedTz.getID()) ? 1 : 0;
                            }
                            if (tmpValue == 0) {
                                TimeZone preferredTz = tmpTz;
                                if (!bypass) {
                                    // an id without a '/' is taken at once
                                    if (preferredTz.getID().indexOf(47) < 0) {
                                        return tmpTz;
                                    }
                                    preferredTz = tmpTz;
                                }
                                // A preferred ID containing '/' is remembered, but the scan goes
                                // on in case a slash-free ID turns up; among slash IDs the last
                                // match is kept.
                                foundTz = preferredTz;
                                if (bypass) {
                                    matchedTz = tmpTz;
                                    fallbackTz = matchedTz;
                                }
                            } else {
                                matchedTz = tmpTz;
                                fallbackTz = matchedTz;
                            }
                        }
                    }
                    i++;
                }
                if (!bypass) {
                    continue;
                }
            }
            result = foundTz;
            break;
        }
        // Order of preference: the first slash-free preferred ID, else the last preferred ID with
        // '/', else the last non-preferred ID.
        if (!bypass) {
            if (result != null) {
                return foundTz;
            }
            result = fallbackTz;
        }
        if (!bypass) {
            if (result == null) {
                // The caller receives null and has to handle a zone that could not be matched.
                StringUtils.logError("Time Zone is not found: offset=" + baseOffset + " id=" + cleanName);
                return null;
            }
            result = fallbackTz;
        }
        return result;
    }

    @Override
    public String toString() {
        return "{Rules: begin:" + beginRule + " end:" + endRule + " minutes:" + offsetMinutes + "}";
    }
}
