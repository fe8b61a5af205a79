/*
 * Static list and map helpers: one removes repeated list elements in place, and two write a map or
 * an iterable to a Dumper as a titled header line followed by one line per entry.
 */
package obtator.jutils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionUtils
{
    private CollectionUtils()
    {
    }

    public static void removeDuplicates(List l)
    {
        int n=l.size()-1;
        // Walking backwards keeps the indices still to be visited stable after a removal. indexOf
        // finds the first equal element, so only later copies go, e.g. [a,b,a] becomes [a,b].
        for(int k=n;k>=0;k--)
        {
            if(l.indexOf(l.get(k))!=k)
                l.remove(k);
        }
    }

    public static void dumpMap(Map m,String title,Dumper dumper)
    {
        dumper.write("----------"+title+'('+m.size()+") ----------------------");
        for(Iterator it=m.entrySet().iterator();it.hasNext();)
        {
            Map.Entry me=(Map.Entry)it.next();
            // Both the key text and the value text come from the Dumper, which receives the key
            // and the value each time.
            dumper.write(dumper.getKey(me.getKey(),me.getValue())+" -> "+dumper.getValue(me.getKey(),me.getValue()));
        }
    }

    public static void dumpIterable(Iterable l,String title,Dumper dumper)
    {
        dumper.write("----------"+title+"----------------------");
        for(Iterator it=l.iterator();it.hasNext();)
            dumper.write(""+it.next());
    }

}
