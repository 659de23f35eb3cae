/*
 * Holds the four strings of one permission row, set once by the constructor and read by
 * PermissionAdapter through the getters when a row is bound.
 */
package permission.ui;

public class PermissionItem {
    public String description;

    public String grant;

    public String name;

    public String situation;

    public PermissionItem(String description, String grant, String name, String situation) {
        this.description = description;
        this.grant = grant;
        this.name = name;
        this.situation = situation;
    }

    public String getDescription() {
        return grant;
    }

    public String getGrant() {
        return situation;
    }

    public String getName() {
        return description;
    }

    public String getSituation() {
        return name;
    }
}
