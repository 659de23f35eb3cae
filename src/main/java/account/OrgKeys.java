/*
 * Exposes one public static, non-final string field whose value is "sysName".
 */
package account;

public class OrgKeys {
    public static String sysName = "sysName";
}
