/*
 * Named thread whose run passes its owning ServiceConnection to
 * ServiceConnection.runNativeUpgrade, on a thread of its own.
 */
package jconnection.service;

import jutils.NamedThread;

class DispatchThread extends NamedThread
{
   final ServiceConnection owner;

   DispatchThread(ServiceConnection e1, String s1)
   {
      super(s1);
      this.owner = e1;
   }

   @Override
   public void run()
   {
      ServiceConnection.runNativeUpgrade(this.owner);
   }
}
