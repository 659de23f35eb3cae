/*
 * Picks the contact-choice route: the group-aware path when a config loads and has groups enabled,
 * otherwise the plain path; callers share one static instance.
 */
package app.contacts3;

import com.telrolia.ecloudbase.common.EPConfigBean;
import com.telrolia.ecloudbase.common.EPConfigManager;

public class ContactsRouter {

    public static final ContactsRouter instance = new ContactsRouter();

    public String getChoiceUrl() {
        EPConfigBean bean = EPConfigManager.INSTANCE.loadConfig();
        if (bean != null && bean.getGroupEnabled()) {
            return "/contacts/choiceWithGroup";
        }
        return "/contacts/choice";
    }

    public static ContactsRouter getInstance() {
        return instance;
    }

}
