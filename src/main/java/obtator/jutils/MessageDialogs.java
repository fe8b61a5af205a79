/*
 * Shows a text message in a dialog. The text is first logged to the console, then put in a
 * non-editable JTextArea colored from the current Theme and using the option-pane font, and
 * wrapped in a JOptionPane dialog. How it is displayed depends on whether the caller is on the
 * event dispatch thread and on modality. The Theme is looked up by reflection and falls back to
 * DefaultTheme.
 */
package obtator.jutils;

import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.Method;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import obtator.veldaren.plaf.DefaultTheme;
import obtator.veldaren.plaf.Theme;
import obtator.trader.common.MessageIcon;

public class MessageDialogs
{
    private MessageDialogs()
    {
    }

    public static void show(Component parent,String message,int messageType,String title,boolean modal)
    {
        Log.logConsole(message);
        showDialog(parent,message,messageType,title,modal);
    }

    private static void showDialog(Component parent,String message,int messageType,String title,boolean modal)
    {
        JTextArea textArea=new JTextArea(message);
        Theme theme=getTheme();
        textArea.setEditable(false);
        textArea.setBorder(null);
        textArea.setForeground(theme.getColors().getForeground());
        textArea.setBackground(theme.getColors().getBackground());
        textArea.setFont(getMessageFont());
        JDialog dialog=createDialog2(parent,textArea,messageType,modal);
        dialog.setTitle(title);
        // Here headless is true when the caller is already on the event dispatch thread. In that
        // case setVisible is called directly, and for a modal dialog it blocks until the dialog
        // closes.
        boolean headless=SwingUtilities.isEventDispatchThread();
        if(headless)
        {
            dialog.setVisible(true);
            return;
        }
        if(!headless) {
            // Off that thread, the dialog goes to a DialogRunnable on the event thread. A modal
            // dialog waits through invokeAndWait, while a non-modal one is queued with invokeLater
            // and the call returns at once.
            DialogRunnable dr=new DialogRunnable(dialog);
            if(modal)
            {
                try {
                    SwingUtilities.invokeAndWait(dr);
                } catch(Exception exc) {
                    // Interruption or an exception thrown by the runnable is logged, not passed to
                    // the caller.
                    Log.logThrowable(exc);
                }
            } else {
                SwingUtilities.invokeLater(dr);
            }
        }
    }

    public static void showMessage(Component parent,String message)
    { showMessageWithTitle(parent,message,null);
    }

    public static void showMessageWithTitle(Component parent,String message,String title)
    { show(parent,message,JOptionPane.INFORMATION_MESSAGE,title,true);
    }

    private static JDialog createDialog2(Component parent,Object message,int messageType,boolean modal)
    {
        // The same "info" icon at size 48 is used whatever messageType is passed.
        MessageIcon mi=new MessageIcon("info",48);
        Icon icon=null;
        if(mi!=null)
            icon=mi.getIcon();
        // CLOSED_OPTION has the same value as DEFAULT_OPTION, so the pane shows a single OK
        // button.
        JOptionPane pane=new JOptionPane(message,messageType,JOptionPane.CLOSED_OPTION,icon);
        // The title starts empty; showDialog sets the real title afterwards.
        JDialog d=pane.createDialog(parent, "");
        d.setModal(modal);
        return d;
    }

    private static Theme getTheme()
    {
        Theme inst=null;
        try {
            // Loaded through the thread context class loader, and its static no-argument method is
            // invoked. Any Throwable, including linkage errors, is swallowed, and a failure or
            // null result falls back to DefaultTheme.
            Class cls=Class.forName("veldaren.plaf.oe",true,Thread.currentThread().getContextClassLoader());
            Method method=cls.getMethod("e",(Class[])null);
            inst=(Theme)method.invoke(null,(Object[])null);
        } catch(Throwable thr) { // ignore
        }
        if(inst==null)
            inst=DefaultTheme.getInstance();
        return inst;
    }

    private static Font getMessageFont()
    { Font f=UIManager.getFont("OptionPane.messageFont");
        // If neither key is set in UIManager, the result is null.
        if(f==null)
            f=UIManager.getFont("Label.font");
        return f;
    }

}
