// Backend stand-in: the log-in centre and the organisations' account endpoints the app's log-in calls,
// on in-memory accounts the tests store (a phone, its password, the organisations it belongs to).
//   POST /ecloud/api/v4/login/password          password log-in: the SM2-encrypted "md5(password)_EcloudCenter_time"
//                                               is decrypted with the key pair held here and checked; the account's
//                                               organisations, each with the credential (userPwd) for its token
//   GET  /ecloud/api/v2/login/code[/updatePwd|/bindingDevice]  sends an SMS code (kept here; smsCode reads it)
//   POST /ecloud/api/v4/login/code              code log-in; action "updatePwd" (forgotten password) and
//                                               "bindingDevice" (device verification) check their own codes
//   GET  /ecloud/api/v4/login/domain            the organisations of a phone
//   POST /ecloud/api/v2/login/keyAutoLogin      one-tap log-in with the operator's token (oneTapToken)
//   POST {apiUrl}/ebu/api/v{n}/token            an organisation's token for its credential (through the server's
//                                               sessions); a password still to be changed is refused with
//                                               errorCode 16999 and a cacheKey; action "updatePwd" gives a cacheKey
//   POST {apiUrl}/ebu/api/v{n}/updatepwd        new password with a cacheKey
//   POST {apiUrl}/ebu/api/v{n}/changePwd        new password of the token's user
//   POST /thirdAuth/mobile/api/app/v1/weChatAuth     WeChat log-in with a WeChat authorisation code (weChatCode)
//   POST /thirdAuth/mobile/api/app/v1/weChatBinding  binds a WeChat user to a phone checked by SMS code
//   GET  /api-gateway/upms-center/userinfo      the user of another app's access token (schemeToken)
package com.telrolia.skeg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;
import org.bouncycastle.crypto.engines.SM2Engine;

public final class LoginEndpoints implements BackendServer.Endpoints {

    public static final String LOGIN = "login";
    public static final String UPDATE_PWD = "updatePwd";
    public static final String BINDING_DEVICE = "bindingDevice";

    private static final Pattern ORG_API = Pattern.compile("/(org-[^/]+)/ebu/api/v(\\d+)/(token|updatepwd|changePwd)");
    private static final Pattern SEND_CODE = Pattern.compile("/ecloud/api/v2/login/code(?:/(updatePwd|bindingDevice))?");

    /** An account of the log-in centre. */
    private static final class Account {
        final String phone;
        volatile String passwordMd5;
        volatile boolean mustChangePassword;
        volatile boolean deviceToVerify;
        volatile boolean resetVerified;
        final CopyOnWriteArrayList<JsonObject> orgs = new CopyOnWriteArrayList<>();

        Account(String phone, String password) {
            this.phone = phone;
            this.passwordMd5 = md5(password);
        }
    }

    private final BackendServer server;
    /** The centre's SM2 key pair, one for all its orgs (and for every stand-in server of the run). */
    private static final SM2 KEY_PAIR = SmUtil.sm2();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** purpose|phone -> the code last sent */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** cacheKey -> phone|sysId */
    private final Map<String, String> cacheKeys = new ConcurrentHashMap<>();
    private final Map<String, String> oneTapTokens = new ConcurrentHashMap<>();
    private final Map<String, String> weChatCodes = new ConcurrentHashMap<>();
    /** WeChat openId -> phone */
    private final Map<String, String> weChatBindings = new ConcurrentHashMap<>();
    private final Map<String, String> schemeTokens = new ConcurrentHashMap<>();

    private static final Map<BackendServer, LoginEndpoints> BY_SERVER = new ConcurrentHashMap<>();

    static {
        KEY_PAIR.setMode(SM2Engine.Mode.C1C3C2);
    }

    public LoginEndpoints(BackendServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
    }

    /** The log-in endpoints registered on the server (BackendServer.start registers them). */
    public static LoginEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    // ---- data the tests store ----

    /** The SM2 public key (base64) whose private key decrypts the passwords sent here: the app's key settings. */
    public String publicKey() {
        return KEY_PAIR.getPublicKeyBase64();
    }

    /** An account with its password, a member of the organisation sysId as userId; its apiUrl is this server's. */
    public void addMember(String phone, String password, String sysId, String sysName, String userId) {
        Account account = accounts.computeIfAbsent(phone, p -> new Account(p, password));
        JsonObject org = new JsonObject();
        org.addProperty("sysId", sysId);
        org.addProperty("sysName", sysName);
        org.addProperty("userId", userId);
        org.addProperty("realName", "用户" + userId);
        org.addProperty("phone", phone);
        org.addProperty("apiUrl", server.baseUrl() + "org-" + sysId);
        org.addProperty("tokenV", "v4");
        org.addProperty("pwdType", "1");
        org.addProperty("userPwd", UUID.randomUUID().toString());
        org.addProperty("isDeveloper", 0);
        org.addProperty("ecReqTokenEnable", 0);
        JsonObject sm2 = new JsonObject();
        sm2.addProperty("androidPublicKey", publicKey());
        sm2.addProperty("androidPrivateKey", "");
        org.add("sm2KeyPair", sm2);
        account.orgs.add(org);
    }

    /** The account's next organisation token is refused until a new password is set (errorCode 16999). */
    public void requireInitialPasswordChange(String phone) {
        accounts.get(phone).mustChangePassword = true;
    }

    /** The account must verify this device by SMS before its organisations log in. */
    public void requireDeviceVerification(String phone) {
        accounts.get(phone).deviceToVerify = true;
    }

    /** Deletes the account one of whose organisations sysId holds it as userId; false when there is none. */
    public boolean removeAccount(String userId, String sysId) {
        return accounts.values().removeIf(account -> {
            JsonObject org = org(account, sysId);
            return org != null && org.get("userId").getAsString().equals(userId);
        });
    }

    public boolean checkPassword(String phone, String password) {
        Account account = accounts.get(phone);
        return account != null && account.passwordMd5.equals(md5(password));
    }

    /** The SMS code last sent to the phone for the purpose (LOGIN, UPDATE_PWD, BINDING_DEVICE), or null. */
    public String smsCode(String phone, String purpose) {
        return codes.get(purpose + "|" + phone);
    }

    /** The token the mobile operator gives for the phone's number (one-tap log-in). */
    public String oneTapToken(String phone) {
        String token = UUID.randomUUID().toString();
        oneTapTokens.put(token, phone);
        return token;
    }

    /** An authorisation code WeChat gives the app for the WeChat user openId. */
    public String weChatCode(String openId) {
        String code = UUID.randomUUID().toString();
        weChatCodes.put(code, openId);
        return code;
    }

    /** An access token of another app's user with this phone (log-in by scheme). */
    public String schemeToken(String phone) {
        String token = UUID.randomUUID().toString();
        schemeTokens.put(token, phone);
        return token;
    }

    // ---- HTTP ----

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        String path = request.path;
        Matcher send = SEND_CODE.matcher(path);
        Matcher orgApi = ORG_API.matcher(path);
        if (request.method.equals("GET") && send.matches()) {
            sendCode(request, send.group(1) == null ? LOGIN : send.group(1));
        } else if (request.method.equals("POST") && path.equals("/ecloud/api/v4/login/password")) {
            passwordLogin(request);
        } else if (request.method.equals("POST") && path.equals("/ecloud/api/v4/login/code")) {
            codeLogin(request);
        } else if (request.method.equals("GET") && path.equals("/ecloud/api/v4/login/domain")) {
            Account account = accounts.get(decodePhone(request.query.get("phone")));
            if (account == null) {
                request.fail(404, "该手机号未注册");
            } else {
                request.ok(orgs(account));
            }
        } else if (request.method.equals("POST") && path.equals("/ecloud/api/v2/login/keyAutoLogin")) {
            String phone = oneTapTokens.remove(string(request.json(), "token"));
            Account account = phone == null ? null : accounts.get(phone);
            if (account == null) {
                request.fail(400, "一键登录失败，请使用其他方式登录");
            } else {
                request.ok(orgs(account));
            }
        } else if (request.method.equals("POST") && orgApi.matches()) {
            String sysId = orgApi.group(1).substring(4);
            switch (orgApi.group(3)) {
                case "token":
                    token(request, sysId);
                    break;
                case "updatepwd":
                    updatePwd(request, sysId);
                    break;
                default:
                    changePwd(request, sysId);
            }
        } else if (request.method.equals("POST") && path.equals("/thirdAuth/mobile/api/app/v1/weChatAuth")) {
            weChatAuth(request);
        } else if (request.method.equals("POST") && path.equals("/thirdAuth/mobile/api/app/v1/weChatBinding")) {
            weChatBinding(request);
        } else if (request.method.equals("GET") && path.equals("/api-gateway/upms-center/userinfo")) {
            userInfo(request);
        } else {
            return false;
        }
        return true;
    }

    private void sendCode(BackendServer.Request request, String purpose) throws IOException {
        String phone = decodePhone(request.query.get("phone"));
        if (!accounts.containsKey(phone)) {
            request.fail(400, "该手机号未注册");
            return;
        }
        codes.put(purpose + "|" + phone, String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
        request.ok(null);
    }

    private void passwordLogin(BackendServer.Request request) throws IOException {
        JsonObject body = request.json();
        Account account = accounts.get(decodePhone(string(body, "phone")));
        String sent = null;
        try {
            sent = KEY_PAIR.decryptStrFromBcd(string(body, "pwd"), KeyType.PrivateKey, StandardCharsets.UTF_8);
        } catch (RuntimeException notDecrypted) {
            // not encrypted with this server's key: refused below
        }
        int end = sent == null ? -1 : sent.indexOf("_EcloudCenter_");
        if (account == null || end < 0 || !account.passwordMd5.equals(sent.substring(0, end))) {
            request.fail(400, "用户名或密码错误");
            return;
        }
        request.ok(orgs(account));
    }

    private void codeLogin(BackendServer.Request request) throws IOException {
        JsonObject body = request.json();
        String phone = decodePhone(string(body, "phone"));
        String action = string(body, "action");
        String purpose = action == null || action.isEmpty() ? LOGIN : action;
        Account account = accounts.get(phone);
        String code = string(body, "code");
        if (account == null || code == null || !code.equals(codes.get(purpose + "|" + phone))) {
            request.fail(400, "验证码错误");
            return;
        }
        codes.remove(purpose + "|" + phone);
        if (purpose.equals(BINDING_DEVICE)) {
            account.deviceToVerify = false;
        } else if (purpose.equals(UPDATE_PWD)) {
            account.resetVerified = true;
        }
        request.ok(orgs(account));
    }

    private void token(BackendServer.Request request, String sysId) throws IOException {
        JsonObject body = request.json();
        Account account = accounts.get(decodePhone(string(body, "userName")));
        JsonObject org = account == null ? null : org(account, sysId);
        if (org == null || !org.get("userPwd").getAsString().equals(string(body, "userPwd"))) {
            request.fail(400, "用户名或密码错误");
            return;
        }
        if (UPDATE_PWD.equals(string(body, "action"))) {
            if (!account.resetVerified) {
                request.fail(403, "请先验证手机号");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("cacheKey", cacheKey(account, sysId));
            request.ok(data);
        } else if (account.mustChangePassword) {
            JsonObject error = BackendServer.error(400, cacheKey(account, sysId));
            error.getAsJsonObject("error").addProperty("errorCode", 16999);
            request.send(400, error);
        } else {
            request.ok(server.issueToken(org.get("userId").getAsString(), sysId));
        }
    }

    private void updatePwd(BackendServer.Request request, String sysId) throws IOException {
        JsonObject body = request.json();
        String owner = cacheKeys.remove(String.valueOf(string(body, "cacheKey")));
        if (owner == null || !owner.endsWith("|" + sysId) || !sysId.equals(string(body, "tenantId"))) {
            request.fail(400, "修改密码的凭证无效或已过期");
            return;
        }
        Account account = accounts.get(owner.substring(0, owner.indexOf('|')));
        setPassword(request, account, string(body, "newPwd"), string(body, "pwdType"));
        account.mustChangePassword = false;
        account.resetVerified = false;
    }

    private void changePwd(BackendServer.Request request, String sysId) throws IOException {
        BackendServer.Session session = request.session();
        Account owner = null;
        for (Account account : accounts.values()) {
            JsonObject org = org(account, sysId);
            if (session != null && org != null && org.get("userId").getAsString().equals(session.userId)
                    && sysId.equals(session.tenantId)) {
                owner = account;
            }
        }
        if (owner == null) {
            request.fail(401, "请重新登录");
            return;
        }
        JsonObject body = request.json();
        setPassword(request, owner, string(body, "newPwd"), string(body, "pwdType"));
    }

    /** newPwd is md5(password), SM2-encrypted with this server's key when pwdType is "1". */
    private void setPassword(BackendServer.Request request, Account account, String newPwd, String pwdType) throws IOException {
        String md5 = newPwd;
        try {
            if ("1".equals(pwdType)) {
                md5 = KEY_PAIR.decryptStrFromBcd(newPwd, KeyType.PrivateKey, StandardCharsets.UTF_8);
            }
        } catch (RuntimeException notDecrypted) {
            md5 = null;
        }
        if (md5 == null || !md5.matches("[0-9a-f]{32}")) {
            request.fail(400, "新密码格式错误");
            return;
        }
        account.passwordMd5 = md5;
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        request.ok(data);
    }

    private void weChatAuth(BackendServer.Request request) throws IOException {
        String openId = weChatCodes.remove(String.valueOf(string(request.json(), "code")));
        if (openId == null) {
            request.fail(400, "微信授权失败");
            return;
        }
        String phone = weChatBindings.get(openId);
        request.ok(weChatData(openId, phone == null ? null : accounts.get(phone)));
    }

    private void weChatBinding(BackendServer.Request request) throws IOException {
        JsonObject body = request.json();
        String phone = decodePhone(string(body, "phone"));
        Account account = accounts.get(phone);
        String code = string(body, "code");
        String openId = string(body, "openId");
        if (account == null || openId == null || code == null || !code.equals(codes.remove(BINDING_DEVICE + "|" + phone))) {
            request.fail(400, "验证码错误");
            return;
        }
        weChatBindings.put(openId, phone);
        request.ok(weChatData(openId, account));
    }

    /** status "0": the WeChat user is bound to no account yet; else the account's phone and organisations. */
    private JsonObject weChatData(String openId, Account account) {
        JsonObject info = new JsonObject();
        info.addProperty("openid", openId);
        JsonObject data = new JsonObject();
        data.add("infoData", info);
        data.addProperty("status", account == null ? "0" : "1");
        if (account != null) {
            data.addProperty("phoneNumber", account.phone);
            data.add("org", orgs(account));
        }
        return data;
    }

    private void userInfo(BackendServer.Request request) throws IOException {
        String phone = schemeTokens.get(String.valueOf(request.query.get("access_token")));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", phone == null ? "1" : "0");
        if (phone != null) {
            JsonObject user = new JsonObject();
            user.addProperty("id", phone);
            user.addProperty("username", phone);
            user.addProperty("name", phone);
            user.addProperty("mobile", phone);
            answer.add("user", user);
        }
        request.send(200, answer);
    }

    // ---- helpers ----

    private JsonArray orgs(Account account) {
        JsonArray orgs = new JsonArray();
        for (JsonObject org : account.orgs) {
            JsonObject copy = org.deepCopy();
            copy.addProperty("verifyDeviceToken", account.deviceToVerify ? 1 : 0);
            orgs.add(copy);
        }
        return orgs;
    }

    private static JsonObject org(Account account, String sysId) {
        for (JsonObject org : account.orgs) {
            if (org.get("sysId").getAsString().equals(sysId)) {
                return org;
            }
        }
        return null;
    }

    private String cacheKey(Account account, String sysId) {
        String key = UUID.randomUUID().toString().replace("-", "");
        cacheKeys.put(key, account.phone + "|" + sysId);
        return key;
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    /** The app sends a phone as hex of "((n + 50824) * 16 - 175)ydz9408st" when it is shorter than 18 characters. */
    static String decodePhone(String sent) {
        if (sent == null || sent.length() <= 18) {
            return sent;
        }
        String raw = new String(new BigInteger(sent, 16).toByteArray(), StandardCharsets.UTF_8).replace("ydz9408st", "");
        return String.valueOf((Long.parseLong(raw.trim()) + 175) / 16 - 50824);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
