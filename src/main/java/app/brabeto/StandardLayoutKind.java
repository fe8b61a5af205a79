package app.brabeto;

/**
 * A request to show the Risk Navigator: the controller whose window is shown, and what runs once
 * it is shown (may be null).
 */
class StandardLayoutKind
{
   /**
    * Fields are final and package-visible; the request holds no behaviour of its own.
    */
   final PortfolioRegistry controller;
   final Runnable callback;

   StandardLayoutKind(PortfolioRegistry controller, Runnable callback)
   {
      this.controller = controller;
      this.callback = callback;
   }
}
