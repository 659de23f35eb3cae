package constants;

/**
 * Keys of values kept in the app's preferences (PreferenceUtils).
 */
public class PrefKeys {

    /**
     * The user centre's user info (UserInfoBean as JSON).
     */
    public static final String USER_INFO = "usercenter_user_info";
}
