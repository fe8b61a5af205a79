package trader.common.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import trader.common.tag.ActionTags;

/**
 * Opens the configuration dialog of a window content: the binding builds the editor and applies
 * it on OK; the handler keeps one dialog per content.
 */
public final class ContentDialogs {

	/** What a content's configuration dialog shows and how it applies its edits. */
	public interface Binding {
		String getTitle();

		JComponent createEditor();

		/** Applies the edits of the editor to the content and its owner. */
		void apply();
	}

	/** The open dialog of a content; marked modified when the content changes outside it. */
	public static class Editor {
		private final Binding binding;
		private boolean modified;

		Editor(Binding binding) {
			this.binding = binding;
		}

		public void markModified() {
			modified = true;
		}

		public boolean isModified() {
			return modified;
		}

		public Binding getBinding() {
			return binding;
		}
	}

	/**
	 * Keyed by identity, so two equal but distinct contents get separate dialogs. Every access
	 * holds the class lock, the same monitor as the synchronized static getEditor.
	 */
	private static final Map<Object, Editor> EDITORS = new IdentityHashMap<Object, Editor>();

	private ContentDialogs() {
	}

	/** The editor open for the content, or null. */
	public static synchronized Editor getEditor(Object content) {
		return EDITORS.get(content);
	}

	/**
	 * Opens the dialog of the content near the anchor, or brings the open one to the front; null
	 * while the owner window is being restored.
	 */
	public static Editor openDialog(final Object content, Component anchor, Component owner,
			final Binding binding, final UiHandler handler, boolean modal) {
		// a window rebuilt from its saved content asks for no settings
		if (owner instanceof trader.tab.TabFrame && ((trader.tab.TabFrame) owner).getWindowState().isRestoring()) {
			return null;
		}
		// The handler decides whether a dialog is open; an open one is reused and the editor
		// registered for it is returned.
		Window open = handler.getOpen(content);
		if (open != null) {
			open.toFront();
			return getEditor(content);
		}
		// The owner window if it is one, else the window holding the anchor (or the owner when
		// there is no anchor); null gives a dialog without a parent.
		Window parent = owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(anchor != null ? anchor : owner);
		final JDialog dialog = new JDialog(parent, binding.getTitle());
		dialog.setModal(modal);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		final Editor editor = new Editor(binding);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(ActionTags.OK.getText());
		// Apply runs before dispose; dispose fires windowClosed, which unregisters. Cancel
		// disposes without applying.
		ok.addActionListener(e -> {
			binding.apply();
			dialog.dispose();
		});
		JButton cancel = new JButton(ActionTags.CANCEL.getText());
		cancel.addActionListener(e -> dialog.dispose());
		buttons.add(ok);
		buttons.add(cancel);
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(binding.createEditor(), BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		// DISPOSE_ON_CLOSE means OK, Cancel and the title-bar close all end in windowClosed, so
		// the handler and the map are cleared on every path.
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				handler.closed(content);
				synchronized (ContentDialogs.class) {
					EDITORS.remove(content);
				}
			}
		});
		dialog.pack();
		dialog.setLocationRelativeTo(anchor);
		// Registered before the dialog becomes visible, so getEditor finds it as soon as this
		// method returns.
		synchronized (ContentDialogs.class) {
			EDITORS.put(content, editor);
		}
		handler.opened(content, dialog);
		// shown after the caller finishes, so a modal dialog does not hold up the window being set up
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		return editor;
	}
}
