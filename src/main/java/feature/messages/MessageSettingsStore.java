/*
 * Saves and restores the stored answers of confirmation messages as one settings string under the
 * key MessageIds. An inactive plain message is written as "id=result,". A Connection message is
 * always written as "id=result|active|opt1:opt2,". For example, inactive message 7 with result 1
 * gives "7=1,", and active Connection 12 with result 0 and options a, b gives "12=0|true|a:b,".
 * Loading reverses this for each id that ConfirmationMessages knows.
 */
package feature.messages;

import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import jclient.AppContext;

import jutils.MapOfStrings;
import jutils.StringUtils;

public class MessageSettingsStore {

    private static final String messageIdsKey = "MessageIds";
    private static final String pairSeparator = "=";
    private static final String itemSeparator = ",";
    private static final String optionSeparator = "|";
    private static final String listSeparator = ":";

    private final AppContext settings;

    public MessageSettingsStore(final AppContext aSettings) {
        this.settings = aSettings;
    }

    /**
     * Loads stored answers for confirmation messages
     */
    public void loadMessageIds() {
        belvalio.Settings map = this.settings.getSettings();
        // With no settings object nothing is loaded and every message keeps its current state.
        if (map == null) {
            return;
        }
        map = settings.getSettings();
        String value = map.getString(MessageSettingsStore.messageIdsKey);
        if (StringUtils.isNotEmpty(value)) {
            try {
                // Items are split on commas, and StringTokenizer skips empty tokens, so the
                // trailing comma written by saveMessageIds adds no empty item.
                final StringTokenizer itemTokens = new StringTokenizer(value, itemSeparator);
                while (itemTokens.hasMoreElements()) {
                    final StringTokenizer argsTokens = new StringTokenizer(itemTokens.nextToken(), pairSeparator);
                    // 1. retrieve message id
                    final Integer id = argsTokens.hasMoreTokens()
                            ? new Integer(argsTokens.nextToken())
                            : null;
                    // 2. retrieve option for the current id
                    final String optionString = argsTokens.hasMoreTokens()
                            ? argsTokens.nextToken()
                            : null;
                    // 3.1 retrieve result
                    final StringTokenizer optionTokens = optionString != null
                            ? new StringTokenizer(optionString, optionSeparator) : null;
                    // The first option token is the result, for example 1 in "12=1|true|a:b". A
                    // non-numeric token throws NumberFormatException, which ends the whole loop
                    // with a warning; items already processed stay applied.
                    final Integer optionIndex = optionTokens != null
                            && optionTokens.hasMoreTokens()
                            ? new Integer(optionTokens.nextToken())
                            : null;
                    // 3.2 retrieve active flag
                    final Boolean active = optionTokens != null
                            && optionTokens.hasMoreTokens()
                            ? new Boolean(optionTokens.nextToken())
                            : null;
                    // 3.3 retrieve names
                    final String names = optionTokens != null
                            && optionTokens.hasMoreTokens()
                            ? optionTokens.nextToken()
                            : null;
                    // -------------
                    // get the message
                    final Message m = ConfirmationMessages.getMessage(id.intValue());
                    // Ids that ConfirmationMessages does not know are skipped.
                    if (m == null) {
                        continue;
                    }
                    // A missing active token means inactive, so plain "id=result" entries load as
                    // inactive. new Boolean gives true for "true" in any letter case and false for
                    // anything else.
                    m.setActive(null != active ? active.booleanValue() : false);
                    if (null != optionIndex) {
                        m.setResult(optionIndex.intValue());
                    }
                    // Without a names token the message's options are left as they were.
                    if (names == null || names.length() <= 0) {
                        continue;
                    }
                    // The split on ":" gives ["a", "b"] for "a:b"; Arrays.asList returns a
                    // fixed-size list.
                    final List<String> options = Arrays.asList(names.split(MessageSettingsStore.listSeparator));
                    m.setOptions(options);
                }
            } catch (java.lang.NumberFormatException nfe) {
                StringUtils.logWarning("The messageIds item in the settings.xml file is invalid. It should be a comma delimited list of numbers.");
            }
        }
    }

    /**
     * Saves stored answers for confirmation messages
     */
    public void saveMessageIds() {
        boolean depends;
        StringBuffer value = new StringBuffer();
        // Only the messages returned here are saved.
        final Message[] all = ConfirmationMessages.getVisibleMessages();
        for (int i = 0; i < all.length; i++) {
            final Message message = all[i];
            // Connection messages are stored whatever their active state, with their flag and
            // options.
            depends = message instanceof Connection;
            // inactive messages keep their answer; connections are always stored
            if (!message.isActive() || depends) {
                final Integer code = new Integer(message.getId());
                final Integer result = new Integer(message.getResult());
                value.append(code);
                value.append(pairSeparator);
                value.append(result);
                if (depends) {
                    value.append(optionSeparator);
                    value.append(message.isActive());
                    value.append(optionSeparator);
                    value.append(StringUtils.join(message.getOptions(), listSeparator));
                }
                // Every item ends with a comma, including the last one.
                value.append(itemSeparator);
            }
        }
        final belvalio.Settings map = this.settings.getSettings();
        // Without a settings object the built string is discarded.
        if (map != null) {
            this.settings.getSettings()
                    .put(MessageSettingsStore.messageIdsKey, value.toString());
        }
    }
}
