package feature.destination;

import java.util.List;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class  DestinationDescriptor implements Route
{
	private final DestinationType type;
	private final String deskName;
	private final String shortName;
	private final String groupName;
	private final String firmName;
	private final String userId;
	private final String userLabel;

	private List children;

	public DestinationType getType() { return type; }
	public String getDeskName() { return deskName; }
	public String getShortName() { return shortName; }
	public String getGroupName() { return groupName; }
	public String getFirmName() { return firmName; }
	public String getUserId() { return userId; }
	public String getUserLabel() { return userLabel; }
	/** A desk is known by its desk name. */
	public String getDeskId() { return deskName; }
	/** A workgroup is known by its group name. */
	public String getWorkgroupId() { return groupName; }

	/** The account a user's destination stands for: the user's ID; null for other types. */
	public String getAccount() { return type == DestinationType.USER ? userId : null; }
	/** The code the destination is known by: its short name, else its display name. */
	public String getCode() { return StringUtils.isNotEmpty( shortName ) ? shortName : getDisplayName(); }

	public List getChildren() { return children; }
	public void setChildren( List chiz ) { children = chiz; }

	/**
	 * Returns a descriptor for a specific user.
	 */
	public static DestinationDescriptor ofUser( String userId )
	{
			// Both the user ID and the label are set to userId, so getUserSuffix yields "" for
			// this descriptor.
			return new DestinationDescriptor( DestinationType.USER,
				null, null, null, null, userId, userId );
	}


/**
 * general constructor
 */

			public DestinationDescriptor(DestinationType type, String deskName, String shortName) {
		
		this( type, deskName, shortName, null, null );

	}


/**
 * constructor with groupName
 */

		public DestinationDescriptor(DestinationType type, String deskName, String shortName, String groupName, String firmName ) {

		this( type, deskName, shortName, groupName, firmName, null, null );

	}



/**
 * general constructor
 */

	public DestinationDescriptor(DestinationType type, String deskName, String shortName, String groupName, String firmName, String userId, String userLabel) {

		this.type = type;
		this.deskName = deskName;
		this.shortName = shortName;
		this.groupName = groupName;
		this.firmName = firmName;
		this.userId = userId;
		this.userLabel = userLabel;
	}


/**
 * Gets the 'main' name for displaying this.
 */

	public String getDisplayName() {
		// Types other than DESK, WORKGROUP and USER have no display name and give null.
		switch (type) {
			case DESK: return deskName;
			case WORKGROUP: return groupName;
			case USER: return userId;
			default: return null;
		}
	}


	/** The full name: the display name, else the short name. */
	public String getLongName() {
		String name = getDisplayName();
		return name != null ? name : shortName;
	}

	/** The name a menu or cell shows, before the suffix (see getSuffix). */
	public String getLabel() {
		return getDisplayName();
	}

	/** Same as getUserSuffix. */
	public String getSuffix() {
		return getUserSuffix();
	}

	/** Same as getTooltip. */
	public String getDescription() {
		return getTooltip();
	}

/**
 * Returns the tooltip string.
 */

		public String getTooltip() {

					StringBuilder sb = new StringBuilder( "<html>" );

			if (StringUtils.isNotEmpty( getShortName() )) {
				sb.append( ActionTags.DESK.getText() );
				sb.append( ": " ).append( getShortName() );
			}

			// Firm is left out for desks; desk tooltips show at most the desk line.
			if (StringUtils.isNotEmpty( getFirmName() ) && type != DestinationType.DESK) {
				if (sb.length() > "<html>".length()) sb.append( "<br>" );
				sb.append( ActionTags.FIRM.getText() ).append( ": " ).append( getFirmName() );
			}

			// The user line appears only for USER descriptors, with the label suffix appended.
			if (StringUtils.isNotEmpty( getUserId() ) && type == DestinationType.USER) {
				if (sb.length() > "<html>".length()) sb.append( "<br>" );
				sb.append( ActionTags.USER.getText() ).append( ": " ).append( getUserId() );
				sb.append( getUserSuffix() );
			}

			sb.append( "</html>" );
			return sb.toString();

	}


/**
 * Gets user name suffix to display on the menu. <br/>
 * if the user label differs from the user ID (ignoring case), returns "(label)"<br/>
 */

		public String getUserSuffix() {

		// An empty or null label gives no suffix.
		if (!StringUtils.isNotEmpty( getUserLabel() )) return "";

		// Needs a non-null user ID when a label is set. For example, ID "jsmith" with label
		// "JSmith" gives "", while label "John" gives "(John)".
		if (!StringUtils.areEqual( getUserId().toLowerCase(), getUserLabel().toLowerCase() )) {
			return "(" + getUserLabel() + ")";
		}
		else {
			return "";
		}
	}


}
