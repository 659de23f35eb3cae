/*
 * Plain mutable setting record; checked starts false and updateTime defaults to zero.
 */
package settings;

public class Setting {
    public String name;
    public String description;
    public String key;
    public String value;
    public long updateTime;
    public boolean checked = false;

}
