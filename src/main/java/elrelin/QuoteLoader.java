/*
 * Fetches a quote for each contract together with the combo legs at the same index, fills in
 * missing combo legs on the quote's details, wraps each quote in an OptionStatisticsKind, sorts
 * them and runs a LoadTask over the result. The two lists are read in parallel, so combos must
 * have at least as many entries as the contract list.
 */
package elrelin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import jclient.AppContext;
import jclient.Contract2;
import jclient.QuoteService;
import jalrorio.ComboLegs;
import jalrorio.QuoteCallback;
import jutils.StringUtils;

class QuoteLoader implements QuoteCallback
{
   final AppContext context;
   
   QuoteLoader(final AppContext context)
   {
      this.context = context;
   }

   public void load(ContractList list, final List combos)
   {
      final List list2 = new ArrayList();
      for(int i = 0; i < list.size(); i++)
      {
         final Contract cur = (Contract)list.get(i);
         final ComboLegs legs = (ComboLegs)combos.get(i);

         // The service is taken from AppContext.getInstance(), not from the held context field.
         final QuoteService qs = AppContext.getInstance().getQuoteService();
         final Contract2 c = qs.getQuote(cur, legs);
      
         // Legs are attached only when the quote returned none, and are then linked back to those
         // details.
         if(c.getDetails().getComboLegs() == null)
         {
            c.getDetails().setComboLegs(legs.getLegs());
            c.getDetails().getComboLegs().setContract(c.getDetails());
         }
         
         list2.add(new OptionStatisticsKind(c, null));
      }
      
      // Relies on OptionStatisticsKind's natural ordering.
      Collections.sort(list2); 
      final LoadTask task = new LoadTask(this, list2);
      StringUtils.runTask(task);
   }
}
