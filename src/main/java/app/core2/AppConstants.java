package app.core2;

/**
 * App-wide settings. ECloudApplication.onCreate fills them in the main process; the rest of the app
 * reads them. baseUrl is what ApiManager points the app's backend at.
 * <p>
 * Callers from other versions name some of these in upper case; they are pointed at the field
 * here: APP_ID/APPID -> appId, APP_KEY -> appKey, BASE_URL/API_HOST/ECLOUD_SERVER -> baseUrl,
 * APP_CONFIG_BASE -> appConfigUrl, ORG_QUERY_URL -> orgListUrl, URL_RECOVERY -> recoveryUrl,
 * PRIVACY_POLICY_URL -> privacyUrl, SERVICE_AGREEMENT_URL/SERVICE_CONTRACT_URL/USER_AGREEMENT_URL ->
 * serviceUrl, WX_APP_ID -> wechatAppId, UPDATE_INTERFACE -> updateInfoUrl.
 */
public class AppConstants {

    /**
     * 服务地址
     */
    public static String baseUrl = "";
    public static String appConfigUrl = "";
    public static String logBaseUrl = "";
    public static String orgListUrl = "";
    public static String recoveryUrl = "";
    public static String updateUrl = "";
    public static String updateInfoUrl = "";
    public static String helpUrl = "";
    public static String registerUrl = "";
    public static String shareContent = ""; // SHARE_CONTENT: the text "share the app" sends

    /**
     * 隐私政策与服务协议
     */
    public static String privacyUrl = "";
    public static String serviceUrl = "";
    public static String privacyPolicyUrl = "";
    public static String userAgreementUrl = "";

    /**
     * 应用标识与密钥
     */
    public static String appId = "";
    public static String appKey = "";
    public static String appCode = "";
    public static String publicKey = "";
    public static String secondPublicKey = "";
    public static String secretKey = "";
    public static String wechatAppId = "";
    public static String pushAppId = "";
    public static String pushAppSecret = "";
    public static String authSdkInfo = "";

    /**
     * 登录
     */
    public static String loginPath = "";
    public static String loginRedirect = "";
    public static String presetAccount = "";
    public static String visitorAccount = "";
    public static boolean loginEnabled = false;
    public static boolean loginOptional = false;
    public static boolean oneKeyEnabled = false;
    public static boolean weChatEnabled = false;
    public static boolean forgotPasswordEnabled = true;

    /**
     * 主页面标签
     */
    public static String tabDefault = "";
    public static String tabHome = "";
    public static String tabWork = "";
    public static String tabMine = "";

    public static String extraValue = "";
    public static String customBuildTag = ""; // CUSTOM_BUILD_TAG: empty in the standard build
    public static String extraA = "";
    public static String extraB = "";
    public static String extraC = "";
}
