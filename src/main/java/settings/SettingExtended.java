/*
 * Has the same fields as Setting plus enabled; both checked and enabled start false.
 */
package settings;

public class SettingExtended {
    public String name;
    public String description;
    public String key;
    public String value;
    public long updateTime;
    public boolean checked = false;
    public boolean enabled = false;

}
