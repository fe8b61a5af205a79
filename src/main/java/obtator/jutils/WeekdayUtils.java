/*
 * Converts Calendar weekday constants to three-letter names and back, steps between working days,
 * and lists names in week order. The order starts at the first day of the week reported by
 * TimeClock. All tables are built once in the static initializer and shared. getDayOrder returns
 * the shared array itself, so writes by a caller change it for everyone.
 */
package obtator.jutils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

public class WeekdayUtils
{
    private static final Hashtable dayNames=new Hashtable();
    /**
     * Keys are lowercase abbreviations, so lookups must lowercase the input first.
     */
    private static final Hashtable dayNumbers=new Hashtable();
    private static final int[] dayOrder;
    static
    {
        dayNames.put(Calendar.MONDAY,"Mon");
        dayNames.put(Calendar.TUESDAY,"Tue");
        dayNames.put(Calendar.WEDNESDAY,"Wed");
        dayNames.put(Calendar.THURSDAY,"Thu");
        dayNames.put(Calendar.FRIDAY,"Fri");
        dayNames.put(Calendar.SATURDAY,"Sat");
        dayNames.put(Calendar.SUNDAY,"Sun");
        dayNumbers.put("mon",Calendar.MONDAY);
        dayNumbers.put("tue",Calendar.TUESDAY);
        dayNumbers.put("wed",Calendar.WEDNESDAY);
        dayNumbers.put("thu",Calendar.THURSDAY);
        dayNumbers.put("fri",Calendar.FRIDAY);
        dayNumbers.put("sat",Calendar.SATURDAY);
        dayNumbers.put("sun",Calendar.SUNDAY);
        dayOrder = new int[7];
        int firstDay=new TimeClock().getFirstDayOfWeek();
        int i = 0;
        // Relies on SUNDAY..SATURDAY being 1..7. With a first day of MONDAY the order is Mon..Sat,
        // then Sun.
        for(int k=firstDay;k<=Calendar.SATURDAY;k++)
            dayOrder[i++] = k;
        for(int k=Calendar.SUNDAY;k<firstDay;k++)
            dayOrder[i++] = k;
    }

    private WeekdayUtils()
    {
    }

    public static String getDayName(int day)
    {
        // An unknown number gives null.
        return (String)dayNames.get(new Integer(day));
    }

    public static int getDayNumber(String day)
    {
        // Case-insensitive, exact three-letter match only, and -1 when unknown. A null day throws
        // NullPointerException.
        Integer n=(Integer)dayNumbers.get(day.toLowerCase());
        return ((n==null)?-1:n);
    }

    // previous working day: weekends and Monday step back to Friday
    public static int previousDay(int day)
    {
        switch(day)
        {
        case Calendar.SUNDAY:
        case Calendar.SATURDAY:
        case Calendar.MONDAY: return Calendar.FRIDAY;
        }
        // Tuesday to Friday step back one constant, e.g. WEDNESDAY gives TUESDAY.
        return day-1;
    }

    // next working day: Friday and weekends step forward to Monday
    public static int nextDay(int day)
    {
        switch(day)
        {
        case Calendar.FRIDAY:
        case Calendar.SATURDAY:
        case Calendar.SUNDAY: return Calendar.MONDAY;
        }
        // Monday to Thursday step forward one constant, e.g. TUESDAY gives WEDNESDAY.
        return day+1;
    }

    public static int[] getDayOrder() {
        return dayOrder;
    }

    public static String[] getDayNamesFrom(int day) {
        ArrayList<String> ret = new ArrayList<String>();
        // Walks backwards from the given day, wrapping from Sunday to Saturday, until seven names
        // are collected. TUESDAY gives Tue, Mon, Sun, Sat, Fri, Thu, Wed.
        for(int k=day;ret.size()<7;)
        {
            ret.add(getDayName(k));
            k--;
            if(k<Calendar.SUNDAY)
                k = Calendar.SATURDAY;
        }
        return ret.toArray(new String[ret.size()]);
    }

    public static String[] getOrderedDayNames() {
        String [] arr = new String[dayOrder.length];
        for(int k=0;k<dayOrder.length;k++)
            arr[k] = getDayName(dayOrder[k]);
        return arr;
    }


    /** The names of the six days before the given one, the most recent first. */
    public static String[] previousDays(int day)
    {
        String[] names=new String[6];
        int d=day;
        for(int i=0;i<names.length;i++)
        {
            // The given day itself is excluded. MONDAY gives Sun, Sat, Fri, Thu, Wed, Tue.
            d=(d==Calendar.SUNDAY)?Calendar.SATURDAY:d-1;
            names[i]=getDayName(d);
        }
        return names;
    }
}
