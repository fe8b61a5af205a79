/*
 * Validation and dispatch both use public reflection lookup, so inherited public methods also
 * count. checkHandler checks a name in advance and logs through Log instead of throwing.
 * actionPerformed ignores events whose source is not a HandlerMenuItem and logs any failure to
 * find or invoke a handler.
 */
package obtator.jutils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

/**
 Dispatches menu events to a public handler method
 on the target component, named by the menu item.
 A handler without arguments is preferred; otherwise
 a handler taking the source component is invoked.
 */
public class MenuActionListener implements ActionListener
{
    /**
     * Set once by the constructor; every handler lookup and invocation runs against this object.
     */
    private Component target;

    public Component getTarget()
    { return target;
    }

    public MenuActionListener(Component target)
    {
        this.target=target;
    }

    public void invokeHandler(String handlerName)
    { checkHandler(target,handlerName);
    }

    public static void checkHandler(Object target,String methodName)
    {
        try
        {
            if(methodName==null)
                throw new Exception("Null method");
            // A name shorter than two characters makes substring throw, which is caught and logged
            // like a missing method.
            String prefix=methodName.substring(0,2);
            if( ! prefix.equals("on"))
                throw new Exception("JtsMenuItem handler "+methodName+" must begin with \"on\"");
            // The return value is ignored. getMethod throwing NoSuchMethodException when neither
            // form exists is what triggers the log.
            Method m=findMethod(target,methodName,null);
            if((m==null))
                target.getClass().getMethod(methodName,Component.class);
        }
        catch(Exception exc)
        { Log.logError("Method "+methodName+" doesn't exist or is not public",exc);
        }
    }

    public static Method findMethod(Object target,String methodName,Class [] args)
    {
        Method ret=null;
        try
        { ret=target.getClass().getMethod(methodName,args);
        }
        catch(NoSuchMethodException exc)
        {
        }
        return ret;
    }

    public void actionPerformed(ActionEvent evt)
    {
        Object src=evt.getSource();
        if( ! (src instanceof HandlerMenuItem))
            return;
        HandlerMenuItem item=(HandlerMenuItem)src;
        try
        {
            Method method=findMethod(target,item.getHandlerName(),null);
            if(method!=null)
            {
                method.invoke(target);
            } else {
                method=target.getClass().getMethod(item.getHandlerName(),Component.class);
                // The event source becomes the argument. A failed cast and exceptions from invoke,
                // including the handler's own exceptions wrapped in InvocationTargetException, are
                // all caught and logged.
                method.invoke(target,(Component)evt.getSource());
            }
        }
        catch(Exception exc)
        { Log.logError("Error handling method "+item.getHandlerName()+" (must be public)",exc);
        }
    }

}
