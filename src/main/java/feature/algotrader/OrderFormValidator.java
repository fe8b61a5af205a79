/*
 * Validates the algo order form. bindListeners registers the entry components with the validator
 * base, adds the validator to the tab context and revalidates on actions of the price-time field.
 * Before each pass, onPreValidate copies the selection into the algo and, when a percentage is
 * set, derives the size from it and locks the size spinner. onValidate checks contract,
 * multi-account rules, ticket size, sizes against increment and multiple, interval length, user
 * name and option combinations. setResult then passes the collected messages to the records view.
 */
package feature.algotrader;

import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.algotrader.validation.ValidatorBase;

import jclient.Contract;

import jfa.FAController;

import jfix.FixOrderState;

import ji18n.Language;

import jutils.CommonUtils;

class OrderFormValidator extends ValidatorBase
{
   AlgoOrderPanel form;

   OrderFormValidator(AlgoOrderPanel form)
   {
      this.form = form;
   }

   /**
    * Call once after the form's components exist; validation is reached only through the
    * registrations made here.
    */
   void bindListeners()
   {
      addComponents(new JComponent[]{AlgoOrderPanel.getPriceTypeBox(form), AlgoOrderPanel.getOffsetSpinner(form), AlgoOrderPanel.getRelBaseSpinner(form), AlgoOrderPanel.getRelIncrementSpinner(form), AlgoOrderPanel.getPriceTimeUnitBox(form), AlgoOrderPanel.getUserNameBox(form)});
      AlgoOrderPanel.getTabContext(form).addValidator(this);
      AlgoOrderPanel.getPriceTimeField(form).addActionListener(listener);
   }

   /**
    * Field initialisers run before the constructor body, so the trigger exists by the time
    * bindListeners attaches it.
    */
   private final ActionListener listener = new ValidationTrigger(this);

   @Override
   public void onPreValidate()
   {
      // Without an active session the form is left untouched.
      if (!AlgoOrderPanel.isSessionActive(form))
      {
         return;
      }
      AlgoOrderPanel.checkAlgo(form);
      // The algo's flag is saved here and written back at the end, so it leaves this method
      // unchanged whatever the steps in between do.
      char c = AlgoOrderPanel.getAlgo(form).getFlag();
      AlgoOrderPanel.getAlgo(form).setSelectedValue(form.getSelectedValue());
      double timeValue = AlgoOrderPanel.getPriceTimeField(form).getPercentValue();
      // Double.MAX_VALUE means no percentage is set
      if (timeValue != Double.MAX_VALUE)
      {
         // Only an order in state N gets its size recomputed from the percentage. For other states
         // the size is kept, but the spinner is still locked.
         if (AlgoOrderPanel.getAlgo(form).getOrderState() == FixOrderState.N)
         {
            // The computed quantity is truncated to an int by the cast.
            int q = (int) FAController.calculateQuantity(AlgoOrderPanel.getAlgo(form).getContractInfo(), form.getSelectedValue(), AlgoOrderPanel.getPriceTimeField(form).getReference(), timeValue, 0, null, null);
            AlgoOrderPanel.getOffsetSpinner(form).setValue(q);
         }
         AlgoOrderPanel.getOffsetSpinner(form).setEnabled(false);
      }
      else
      {
         // With no percentage set, the user enters the size directly.
         AlgoOrderPanel.getOffsetSpinner(form).setEnabled(true);
      }
      AlgoOrderPanel.getAlgo(form).setFlag(c);
   }

   @Override
   protected void onValidate()
   {
      // The offset spinner holds the total size and the rel-base spinner the increment. Each check
      // below adds its errors on its own, so one pass can report several problems.
      int offset = AlgoOrderPanel.getOffsetSpinner(form).getIntValue();
      int relativeSize = AlgoOrderPanel.getRelBaseSpinner(form).getIntValue();
      int relativeQuantity = AlgoOrderPanel.getRelIncrementSpinner(form).getIntervalCount();
      TimeUnit timeUnit = (TimeUnit) AlgoOrderPanel.getPriceTimeUnitBox(form).getSelectedItem();
      if (Contract.isEmpty(AlgoOrderPanel.getOrderSize(form).getContract()))
      {
         addError(Language.getString("Warn_must_select_contract"));
      }
      if (AlgoOrderPanel.isSessionActive(form) && (!AlgoOrderPanel.getOrderSize(form).isSingleAccount()))
      {
         // With more than one account and a price-time reference or its text present,
         // position-relative orders and position constraints are refused. A throwaway JPanel is
         // marked invalid rather than a form field.
         if ((AlgoOrderPanel.getPriceTimeField(form).getReference() != null) || (CommonUtils.hasText(AlgoOrderPanel.getPriceTimeField(form).getReferenceText())))
         {
            if (form.getOrderOptions().isRelativeToPosition())
            {
               markInvalid(new JPanel());
               addError(Language.getString("Warn_relative_to_position_not_allowed_for_groups"));
            }
            if (form.getConstraints().hasPositionConstraint())
            {
               markInvalid(new JPanel());
               addError(Language.getString("Warn_position_constraint_not_allowed_for_groups"));
            }
         }
      }

      if (AlgoOrderPanel.getRecords(form).getAccount() != null)
      {
         // Example: with a maximum ticket size of 500, a size of 600 adds a ticket-size error.
         int ticketSize = AlgoOrderPanel.getRecords(form).getAccount().getMaxTicketSize();
         if (offset > ticketSize)
         {
            addError(Language.getString("Ticket_size_violation"));
         }
      }

      // Integer.MAX_VALUE means the field holds no value
      if (offset == Integer.MAX_VALUE)
      {
         this.markInvalid(AlgoOrderPanel.getOffsetSpinner(form));
      }
      if (relativeSize == Integer.MAX_VALUE)
      {
         this.markInvalid(AlgoOrderPanel.getRelBaseSpinner(form));
      }

      if (offset <= 0)
      {
         // A zero or negative size gets the percentage error when a percentage is set. Otherwise
         // it gets a cannot-be-zero field error.
         if (AlgoOrderPanel.getPriceTimeField(form).getPercentValue() != Double.MAX_VALUE)
         {
            addFieldError(AlgoOrderPanel.getOffsetSpinner(form), Language.getString("PctChange_incorrect"));
            addError(Language.getString("PctChange_incorrect"));
         }
         else
            this.addFieldError(AlgoOrderPanel.getOffsetSpinner(form), Language.getString("Warn_cannot_be_zero"));
      }

      if (relativeSize <= 0)
      {
         addFieldError(AlgoOrderPanel.getRelBaseSpinner(form), Language.getString("Warn_cannot_be_zero"));
      }

      int totalSize = offset;
      // Example: a total of 100 with an increment of 200 fails. The comparison is skipped while
      // either field is empty.
      if ((totalSize != Integer.MAX_VALUE) && (relativeSize != Integer.MAX_VALUE))
      {
         if (relativeSize > totalSize)
         {
            addError(Language.getString("Warn_increment_greater_than_total"));
            addFieldError(AlgoOrderPanel.getRelBaseSpinner(form), Language.getString("Warn_increment_greater_than_total"));
            addFieldError(AlgoOrderPanel.getOffsetSpinner(form), Language.getString("Warn_increment_greater_than_total"));
         }
      }
      // Example: a total of 300 with 400 already filled is rejected.
      if (totalSize < AlgoOrderPanel.getOrderSize(form).getFilledQuantity())
      {
         addError(Language.getString("Warn_total_less_than_filled"));
         addFieldError(AlgoOrderPanel.getOffsetSpinner(form), Language.getString("Warn_total_less_than_filled"));
      }
      // Both sizes must meet the contract's size increment and its size multiple. Each failure
      // reports the increment or multiple value in the shared message.
      double increment = AlgoOrderPanel.getAlgo(form).getContractInfo().getSizeIncrement();
      if (offset != Integer.MAX_VALUE)
      {
         if (!AlgoOrderPanel.getAlgo(form).getContractInfo().isValidIncrement(offset))
         {
            addError(Language.format("Order_size_multiple_requirement", new String[]
               {"" + increment}));
            addFieldError(AlgoOrderPanel.getOffsetSpinner(form), Language.format("Order_size_multiple_requirement", new String[]
               {"" + increment}));
         }
      }
      if (relativeSize != Integer.MAX_VALUE)
      {
         if (!AlgoOrderPanel.getAlgo(form).getContractInfo().isValidIncrement(relativeSize))
         {
            addError(Language.format("Order_size_multiple_requirement", new String[]
               {"" + increment}));
            addFieldError(AlgoOrderPanel.getRelBaseSpinner(form), Language.format("Order_size_multiple_requirement", new String[]
               {"" + increment}));
         }
      }
      double multiple = AlgoOrderPanel.getAlgo(form).getContractInfo().getSizeMultiple();
      if (offset != Integer.MAX_VALUE)
      {
         if (!AlgoOrderPanel.getAlgo(form).getContractInfo().isValidMultiple(offset))
         {
            addError(Language.format("Order_size_multiple_requirement", new String[]
               {"" + multiple}));
            addFieldError(AlgoOrderPanel.getOffsetSpinner(form), Language.format("Order_size_multiple_requirement", new String[]
               {"" + multiple}));
         }
      }
      if (relativeSize != Integer.MAX_VALUE)
      {
         if (!AlgoOrderPanel.getAlgo(form).getContractInfo().isValidMultiple(relativeSize))
         {
            addError(Language.format("Order_size_multiple_requirement", new String[]
               {"" + multiple}));
            addFieldError(AlgoOrderPanel.getRelBaseSpinner(form), Language.format("Order_size_multiple_requirement", new String[]
               {"" + multiple}));
         }
      }
      if (relativeQuantity == Integer.MAX_VALUE)
      {
         this.markInvalid(AlgoOrderPanel.getRelIncrementSpinner(form));
      }
      else
      {
         // The interval is the unit's length in seconds times the count and must lie from 5
         // seconds to one day. For example, a 60-second unit with a count of 3 gives 180 and
         // passes, while a count of 2 with a 1-second unit gives 2 and fails.
         long timeUnitSeconds = timeUnit.durationInSeconds() * relativeQuantity;

         if (timeUnitSeconds < 5L)
         {
            addError(Language.getString("Warn_intervals_too_low"));
            addFieldError(AlgoOrderPanel.getRelIncrementSpinner(form), Language.getString("Warn_intervals_too_low"));
         }
         else
         {
            timeUnitSeconds = timeUnit.durationInSeconds() * relativeQuantity;
            if (timeUnitSeconds > 86400L)
            {
               addError(Language.getString("Warn_interval_to_large"));
               addFieldError(AlgoOrderPanel.getRelIncrementSpinner(form), Language.getString("Warn_interval_to_large"));
               addFieldError(AlgoOrderPanel.getPriceTimeUnitBox(form), Language.getString("Warn_interval_to_large"));
            }
         }
      }
      // validationDone is signalled before the checks that follow. Errors added below still reach
      // setResult through the collected messages.
      AlgoOrderPanel.getTabContext(form).validationDone(this);
      if (AlgoOrderPanel.getSelf(form).isVisible())
      {
         // A user name is required only while the panel is visible. Both the combo and its editor
         // component are marked.
         if (CommonUtils.isEmpty(AlgoOrderPanel.getUserNameBox(form).getSelectedItem()))
         {
            markInvalid(AlgoOrderPanel.getUserNameBox(form));
            markInvalid((JComponent) AlgoOrderPanel.getUserNameBox(form).getEditor().getEditorComponent());
            addError(Language.getString("Warn_username"));
         }
      }
      // If the order options require the last trade, wait-for-last-trade must be selected. The
      // outside-RTH option excludes market orders.
      if (form.getOrderOptions().requiresLastTrade())
      {
         if (!form.getExecutionOptions().isWaitForLastTrade())
         {
            addError(Language.getString("Must_select_Wait_for_Last_Trade_Price"));
         }
      }
      if (form.getExecutionOptions().isOutsideRth())
      {
         if (form.getOrderOptions().getOrderType() == syvivio.OrderType.MARKET)
         {
            addError(Language.getString("Warn_outside_rth_and_market"));
         }
      }
      // The offer-size check applies only to position-based tabs with offer size limiting on; the
      // early returns skip it otherwise.
      if (!AlgoOrderPanel.getParentTab(form).isPositionBased())
      {
         return;
      }
      if (!form.getExecutionOptions().isOfferSizeLimited())
      {
         return;
      }
      addError(Language.getString("Position_and_offer_size_dont_match"));
   }

   @Override
   protected void setResult(boolean c)
   {
      // The base result is set first. Then the records view shows the collected messages with the
      // pass or fail flag.
      super.setResult(c);
      AlgoOrderPanel.getRecords(form).showMessages(getMessages(), c);
   }

}
