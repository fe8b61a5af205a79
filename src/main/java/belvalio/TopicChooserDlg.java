/*
 * A chooser dialog for news topics, built on the ColumnRules list dialog. create picks the Dialog
 * or Frame constructor from the registration delegate's parent window. populate keeps only
 * contracts that pass NameChecks, hands them to the base class, sets the title and, when the base
 * info names a source, pre-sets the news-source filter. The columns are the fixed TOPIC_LIST, and
 * an overlay shows a no-topics label while the list is empty.
 */
package belvalio;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JComponent;

import feature.company.CompanyInfo;

import jclient.AppContext;
import jclient.BaseInfo;
import jclient.prodchooser.NameChecks;

import jfix.SecurityType;

import ji18n.Language;

import elrelin.BuildFlags;
import elrelin.ColumnIdEnum;
import elrelin.ColumnRules;
import elrelin.Contract2;
import elrelin.ContractList;
import elrelin.FilterModel;
import elrelin.OptionChainKind;
import elrelin.RegistrationDelegate;

import veldaren.EmptyListOverlay;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class TopicChooserDlg extends ColumnRules {

	/**
	 * Returns null after logging when the parent window is neither a Dialog nor a Frame, so
	 * callers must check the result.
	 */
	public static TopicChooserDlg create(BaseInfo baseInfo, ContractList symbols, RegistrationDelegate delegate) {
		Window dlg = getTopicContext().getParentWindow();

		if (dlg instanceof Dialog) {
			return new TopicChooserDlg((Dialog) dlg, baseInfo, symbols, delegate);
		}

		if (dlg instanceof Frame) {
			return new TopicChooserDlg((Frame) dlg, baseInfo, symbols, delegate);
		}

		StringUtils.log("Error: parent must be dialog or frame");

		return null;
	}

	/**
	 * One empty list shared by every instance as the base class's default content.
	 */
	private static final ContractList s_arNewsDefContent = new ContractList() {
		private static final long serialVersionUID = 1L;
	};

	/**
	 * Built once at class load and returned for every security type.
	 */
	private static final OptionChainKind TOPIC_LIST = buildDefaultTopics();

	private static RegistrationDelegate getTopicContext() {
		return AppContext.getInstance().getRegistrationDelegate();
	}

	private TopicChooserDlg(Dialog parent, BaseInfo baseInfo, ContractList symbols, RegistrationDelegate delegate) {
		super(parent, s_arNewsDefContent);
		populate(baseInfo, symbols, false, delegate);
	}

	private TopicChooserDlg(Frame parent, BaseInfo baseInfo, ContractList symbols, RegistrationDelegate delegate) {
		super(parent, s_arNewsDefContent);
		populate(baseInfo, symbols, false, delegate);
	}

	@Override
	protected void populate(BaseInfo baseInfo, ContractList symbols, boolean useSecurityType,
			RegistrationDelegate delegate) {
		ContractList topics = new ContractList();

		for (Contract2 contract : (Iterable<Contract2>) symbols) {
			boolean ok = NameChecks.isValid(contract);

			if (!ok) {
				continue;
			}

			topics.add(contract);
		}

		super.populate(baseInfo, topics, useSecurityType, delegate);

		setTitleText(getTitleFormatter().format(ActionTags.TOPIC_CHOOSER_TITLE.getText()));

		// A null baseInfo or an empty source leaves the news-source filter untouched.
		boolean hasSource = !(null == baseInfo) && StringUtils.isNotEmpty(baseInfo.getSource());

		if (hasSource) {
			getFilters().getModel()
					.getFilter(ColumnIdEnum.NEWS_SOURCE)
					.setValues(new Object[] { baseInfo.getSource() });
		}
	}

	@Override
	protected FilterModel createFilterModel() {
		return new TopicFilters(this);
	}

	@Override
	protected BuildFlags createModel(OptionChainKind topicList, ContractList topics, boolean useSecurityType) {
		// An empty anonymous subclass; the model behaves as BuildFlags itself.
		return new BuildFlags(topicList, topics, useSecurityType) {
		};
	}

	public static String getTitle(ColumnIdEnum column) {
		return Language.translate(getTitleTag(column));
	}

	public static String getTitleTag(ColumnIdEnum column) {
		return column.titleTag();
	}

	@Override
	protected OptionChainKind getTopicList(SecurityType securityType) {
		return TOPIC_LIST;
	}

	@Override
	protected String getDescription(CompanyInfo info) {
		// Every entry gets an empty description.
		return "";
	}

	@Override
	protected JComponent createContentPanel() {
		return new EmptyListOverlay(getListComponent()) {
			@Override
			protected String getLabel() {
				return ActionTags.NO_TOPICS.getText();
			}

			@Override
			protected boolean isEmpty() {
				// Checks the dialog's current items on each call, so the label follows reloads.
				return TopicChooserDlg.this.getItems().size() == 0;
			}

			@Override
			protected boolean isMessageEnabled() {
				return true;
			}
		};
	}

	protected void refresh(ContractList dataList) {
		// Reloads with the stored base info and the application's current registration delegate,
		// with useSecurityType false as the constructors use.
		super.reload(getBaseInfo(), dataList, false, getTopicContext());
	}

	private static OptionChainKind buildDefaultTopics() {
		OptionChainKind topicList = new OptionChainKind();
		topicList.add(ColumnIdEnum.UNDERLYING);
		topicList.add(ColumnIdEnum.NEWS_DESCRIPTION);
		topicList.add(ColumnIdEnum.NEWS_SOURCE);
		topicList.add(ColumnIdEnum.NEWS_TYPE);
		topicList.add(ColumnIdEnum.NEWS_CATEGORY);
		return topicList;
	}

}
