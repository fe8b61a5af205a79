package feature.spread;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The menu actions of a spread tab. Showing the chain and the activity panes switches those panes
 * of the tab's panel on and off.
 */
public class SpreadActions
{
   private static final String CHAIN_PANE_KEY = "spread.chain.pane";

   private final SpreadTab tab;
   private final TaggedAction openAction = new TaggedAction( new ActionTag( "Open" ) );
   private final TaggedAction saveAction = new TaggedAction( new ActionTag( "Save" ) );
   private final TaggedAction copyAction = new TaggedAction( ActionTags.PAGE_EDIT_COPY_ACTION );
   private final TaggedAction pasteAction = new TaggedAction( ActionTags.PAGE_EDIT_PASTE_ACTION );
   private final TaggedAction showChainAction;
   private final TaggedAction showActivityAction;

   public SpreadActions( SpreadTab tab )
   {
      // Set first, because the actions built below read it each time they run.
      this.tab = tab;
      this.showChainAction = new TaggedAction( ActionTags.CHAIN )
      {
         @Override
         public void execute( ActionEvent e )
         {
            // The tab may have no panel yet; then the action does nothing.
            if( SpreadActions.this.tab.getGui() != null )
            {
               // A toggle: each run flips the bottom pane's visibility, so two runs leave it as it
               // was.
               SpreadActions.this.tab.getGui().getBottomPane().setVisible(
                        !SpreadActions.this.tab.getGui().getBottomPane().isVisible() );
            }
         }
      };
      this.showActivityAction = new TaggedAction( ActionTags.ACTIVITY_PANEL )
      {
         @Override
         public void execute( ActionEvent e )
         {
            // Unlike the chain action, this only shows the pane; it never hides it.
            SpreadActions.this.tab.getActivity().setVisibleFlag( true );
         }
      };
   }

   public TaggedAction getOpenAction()
   {
      return openAction;
   }

   public TaggedAction getSaveAction()
   {
      return saveAction;
   }

   public TaggedAction getCopyAction()
   {
      return copyAction;
   }

   public TaggedAction getPasteAction()
   {
      return pasteAction;
   }

   public TaggedAction getShowChainAction()
   {
      return showChainAction;
   }

   public TaggedAction getShowActivityAction()
   {
      return showActivityAction;
   }

   /** The settings key the chain pane's height is kept under. */
   public String getChainPaneKey()
   {
      return CHAIN_PANE_KEY;
   }
}
