/*
 * Confirmation dialog on top of MessageDialogBase. buttonMode picks the pair of actions shown,
 * isDefaultFirst sets their order and default button, and hasExtraButton adds a third button. The
 * hide-future check box drives button enabling through ButtonListener. A yes or no choice is
 * written to the handler only when the box is checked and no result was stored before.
 * setButtonMode counts only if called before createButtonPanel runs during content building.
 */
package feature.messages;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ji18n.Language;

import veldaren.ButtonPanel;

import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

public class ConfirmDialog extends MessageDialogBase {
	public static final int RESULT_OK = 1;
	public static final int SPECIAL_RESULT = 111;
	private int buttonMode;
	/**
	 * scheduleClose queues this one instance on every request.
	 */
	private final Runnable closeTask = new CloseTask(this);

	@Override
	int getMode() {
		return 1;
	}

	protected ActionTag getPrimaryTag() {
		return ActionTags.ACTION_PRIMARY;
	}

	protected ActionTag getSecondaryTag() {
		return ActionTags.ACTION_SECONDARY;
	}

	protected ActionTag getThirdTag() {
		return ActionTags.ACTION_CLOSE;
	}

	/**
	 * Overridable hooks: isDefaultFirst reverses the button order and the choice of default
	 * button, and hasExtraButton adds a button built from getThirdTag.
	 */
	protected boolean isDefaultFirst() {
		return false;
	}

	protected boolean hasExtraButton() {
		return false;
	}

	public void setButtonMode(int mode) {
		this.buttonMode = mode;
	}

	public ConfirmDialog(Frame parent, Message messageHandler, String message) {
		super(parent, messageHandler, message);
	}

	public ConfirmDialog(Dialog parent, Message messageHandler, String message) {
		super(parent, messageHandler, message);
	}

	@Override
	protected String getHideMessageText() {
		if (!Message.bypass) {
			// A handler with initial result -1 gets the remember wording instead of the base hide
			// wording. This runs from the base constructor, so it can rely only on the handler
			// being set.
			if (this.getHandler().getInitialResult() == -1) {
				return Language.localize("Remember_Msg");
			}
		}

		return super.getHideMessageText();
	}

	@Override
	void onWindowClosing() {
		boolean bypass = Message.bypass;
		if (!bypass) {
			// When shouldRemember holds, the handler is marked active and the result is left
			// alone. Otherwise closing records 1, the RESULT_OK value.
			if (this.shouldRemember()) {
				this.rememberChoice();
				if (!bypass) {
					return;
				}
			}
		}

		this.setResult(1);
	}

	private void rememberChoice() {
		this.getHandler().setActive(true);
	}

	private boolean shouldRemember() {
		boolean bypass = Message.bypass;
		if (!bypass) {
			// With Message.bypass false, only
			// ConfirmationMessages.CONFIRM_YTW_BYPASS_REJECTED_TITLE qualifies, and only while the
			// result is still the -1 set at construction.
			if (this.getHandler() != ConfirmationMessages.CONFIRM_YTW_BYPASS_REJECTED_TITLE) {
				return false;
			}
		}

		int result = this.getResult();
		if (bypass) {
			return (result & 1) != 0;
		}

		return result == -1;
	}

	@Override
	protected JPanel createButtonPanel() {
		boolean bypass = Message.bypass;
		ActionTag primaryActionTag = this.getPrimaryTag();
		ActionTag secondaryActionTag = this.getSecondaryTag();
		int mode = this.buttonMode;
		int expected = 2;
		// the button mode replaces the default pair of actions
		selectTags: {
			if (!bypass) {
				// Modes 2 to 5 map to yes/close, ok/no, always/close and alternate/close. Any
				// other mode, including the field's default 0, keeps getPrimaryTag and
				// getSecondaryTag.
				if (mode == expected) {
					primaryActionTag = ActionTags.ACTION_YES;
					secondaryActionTag = ActionTags.ACTION_CLOSE;
					if (!bypass) {
						break selectTags;
					}

					AppFlags.flag = !AppFlags.flag;
				}

				mode = this.buttonMode;
				expected = 3;
			}

			if (!bypass) {
				if (mode == expected) {
					primaryActionTag = ActionTags.ACTION_OK;
					secondaryActionTag = ActionTags.ACTION_NO;
					if (!bypass) {
						break selectTags;
					}
				}

				mode = this.buttonMode;
				expected = 4;
			}

			if (!bypass) {
				if (mode == expected) {
					primaryActionTag = ActionTags.ACTION_ALWAYS;
					secondaryActionTag = ActionTags.ACTION_CLOSE;
					if (!bypass) {
						break selectTags;
					}
				}

				mode = this.buttonMode;
				expected = 5;
			}

			if (mode == expected) {
				primaryActionTag = ActionTags.ACTION_ALTERNATE;
				secondaryActionTag = ActionTags.ACTION_CLOSE;
			}
		}

		TaggedAction confirmAction = new PrimaryAction(this, primaryActionTag);
		TaggedAction dismissAction = new SecondaryAction(this, secondaryActionTag);
		JButton confirmButton = confirmAction.createButton();
		JButton dismissButton = dismissAction.createButton();
		JButton closeButton = null;
		// closeButton stays null unless a subclass turns hasExtraButton on, and each later use
		// checks it for null.
		if (this.hasExtraButton()) {
			TaggedAction extraAction = new ExtraAction(this, this.getThirdTag());
			closeButton = extraAction.createButton();
		}

		ButtonPanel buttonPanel = new ButtonPanel();
		BoxLayout boxLayout = new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS);
		buttonPanel.setLayout(boxLayout);
		arrange: {
			ordered: {
				if (!bypass) {
					// Default-first order is [extra] dismiss confirm, otherwise confirm dismiss
					// [extra]. The extra button starts enabled only while the check box is clear.
					if (this.isDefaultFirst()) {
						if (!bypass) {
							if (closeButton != null) {
								boolean selected = this.getHideFutureCheckBox().isSelected();
								if (!bypass) {
									selected = !selected;
								}

								closeButton.setEnabled(selected);
								buttonPanel.add(SwingUiUtils.createStrutGap());
								buttonPanel.add(closeButton);
							}

							buttonPanel.add(dismissButton);
							buttonPanel.add(SwingUiUtils.createStrutGap());
							buttonPanel.add(confirmButton);
						}

						if (!bypass) {
							break ordered;
						}
					}

					buttonPanel.add(confirmButton);
					buttonPanel.add(SwingUiUtils.createStrutGap());
					buttonPanel.add(dismissButton);
				}

				if (bypass) {
					break arrange;
				}

				if (closeButton != null) {
					boolean selected = this.getHideFutureCheckBox().isSelected();
					if (!bypass) {
						selected = !selected;
					}

					closeButton.setEnabled(selected);
					buttonPanel.add(SwingUiUtils.createStrutGap());
					buttonPanel.add(closeButton);
				}
			}

			buttonPanel.layoutButtons();
			// The dismiss button goes in first and the confirm button second, so ButtonListener's
			// initial-result-0 case acts on dismiss and its 1 case on confirm.
			this.getHideFutureCheckBox().addActionListener(new ButtonListener(this, dismissButton, confirmButton,
					closeButton));
		}

		if (!bypass) {
			// With the default order, a remembered choice makes dismiss the default button, and
			// otherwise confirm is the default. isDefaultFirst swaps both cases.
			if (this.hasRememberedChoice()) {
				this.getRootPane().setDefaultButton(this.isDefaultFirst() ? confirmButton : dismissButton);
				if (!bypass) {
					return buttonPanel;
				}
			}
		}

		this.getRootPane().setDefaultButton(this.isDefaultFirst() ? dismissButton : confirmButton);
		return buttonPanel;
	}

	protected void applyYesChoice() {
		boolean bypass = Message.bypass;
		int selected = this.getHideFutureCheckBox().isSelected() ? 1 : 0;
		Message handler;
		// the choice is stored only while none has been stored yet
		if (!bypass) {
			if (selected == 0) {
				return;
			}

			handler = this.getHandler();
			selected = handler.getInitialResult();
		}

		// Example: with the box checked and initial result -1, this stores 1. An initial result of
		// 0 or 1 leaves the handler untouched.
		if (selected != -1) {
			return;
		}

		handler = this.getHandler();
		handler.setResult(1);
	}

	protected void applyNoChoice() {
		boolean bypass = Message.bypass;
		int selected = this.getHideFutureCheckBox().isSelected() ? 1 : 0;
		Message handler;
		if (!bypass) {
			if (selected == 0) {
				return;
			}

			handler = this.getHandler();
			selected = handler.getInitialResult();
		}

		// Same rule as applyYesChoice, but stores 0.
		if (selected != -1) {
			return;
		}

		handler = this.getHandler();
		handler.setResult(0);
	}

	protected boolean hasRememberedChoice() {
		boolean bypass = Message.bypass;
		int initialResult = this.getHandler().getInitialResult();
		if (!bypass) {
			// Initial result 0 counts as remembered, and -1 counts only for mandatory handlers.
			// Any other value, such as 1, does not count.
			if (initialResult != 0) {
				if (this.getHandler().getInitialResult() != -1) {
					return false;
				}

				return this.getHandler().isMandatory();
			}

			return true;
		}

		return (initialResult & 1) != 0;
	}

	@Override
	protected void onHideFutureMessage() {
		boolean bypass = Message.bypass;
		if (!bypass) {
			// For the remembered handler, hiding future messages marks it active instead of making
			// the base class's setActive(false) call.
			if (this.shouldRemember()) {
				this.rememberChoice();
				if (!bypass) {
					return;
				}
			}
		}

		super.onHideFutureMessage();
	}

	protected void scheduleClose() {
		// Returns at once; CloseTask runs later on the event dispatch thread.
		SwingUtilities.invokeLater(this.closeTask);
	}
}
