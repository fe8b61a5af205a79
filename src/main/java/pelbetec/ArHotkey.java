/*
 * List of Hotkey entries that can be stored as XML, with lookup by action class and matching
 * against key events.
 */
package pelbetec;

import java.awt.event.KeyEvent;
import java.util.Vector;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ArHotkey extends Vector implements ListOfXmlables, DontObfuscate
{
	/**
	 * Throws ClassCastException if a non-Hotkey element was added to this raw Vector.
	 */
	public Hotkey getHotkey( int i ) { return (Hotkey) super.get( i ); }

	/**
	 * Returns a new list with first's entries followed by second's; duplicates are kept.
	 */
	public static ArHotkey merge( ArHotkey first, ArHotkey second )
	{
		ArHotkey merged = new ArHotkey();
		merged.addAll( first );
		merged.addAll( second );
		return merged;
	}

	public Hotkey findHotkey( Class actionClass ) { return findFirst( actionClass ); }

	public Hotkey findFirst( Class actionClass )
	{
		return find( actionClass, false, false );
	}

	/**
	 * finds the first hotkey bound to the given action class; when keyboard or mouse
	 * is requested the hotkey must have that binding too
	 */
	public Hotkey find( Class actionClass, boolean keyboard, boolean mouse )
	{
		for (int i = 0; i < size(); i++)
		{
			Hotkey hk = getHotkey( i);
			// Exact class comparison, so subclasses of actionClass do not match. When both flags
			// are true, only the key binding is checked.
			if( hk.getAction().getClass() != actionClass)
			continue;
			
			boolean matches = true;
			if( keyboard )
			{
			 matches = hk.getKeyBinding().isDefined();
			}
			else if( mouse )
			{
			 matches = hk.getMouseBinding().isSet();
			}
			
			if (matches) return hk;
		}
		
		return null;
	}

	public boolean handleKeyEvent( KeyEvent keyEvent )
	{
		boolean handled = false;

		for( int i = 0; i < size(); i++ )
		{
			Hotkey hotkey = getHotkey( i );

			// Returns true at the first hotkey whose defined key binding matches the event. It
			// only reports the match and does not run the action; an empty list gives false.
			handled = hotkey.getKeyBinding().isDefined();
			if( handled )
			{
				handled = hotkey.getKeyBinding().matches( keyEvent );
				if( handled ) break;
			}
		}

		return handled;
	}

	public boolean isDisabled( Class actionClass )
	{
		boolean result = false;

		// No hotkey for the class gives false; with flagValue zero the result is the negation of
		// isEnabled on the first match.
		Hotkey hotkey = findFirst( actionClass );
		if( null != hotkey )
		{
			result = hotkey.getAction().isEnabled();
			if( HotkeyAction.flagValue == 0 )
			result = !result;
		}

		return result;
	}

	public Class getElementClass() { return Hotkey.class; }

	public String getTagName() { return null; }
}
