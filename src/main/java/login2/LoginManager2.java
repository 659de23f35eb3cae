/*
 * Drives account login: it builds a token request, then runs one RxJava chain that stores the
 * token, fetches and saves an action-menu config and the organization's app config, and records
 * developer and login state. Results reach a LoginCallback on the main thread. The org's SM2 key
 * pair is loaded into EcloudNative before the request but written to Bootstrapper only after a
 * token arrives, so applySpecialKeys can restore the last written pair after a non-API failure.
 * Caches live in PreferenceUtils under fixed keys, some suffixed with "test" for the open-test
 * environment. An ApiException opens the password-change screen instead.
 */
package login2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.retry.ApiException;
import app.retry.DataTransformer;

import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;
import org.bouncycastle.crypto.engines.SM2Engine;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.dwebview.webview.DWebView;
import com.telrolia.ecloudbase.common.EPConfigBean;
import com.telrolia.ecloudbase.common.EPConfigManager;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.ecloudnative.EcloudNative;
import com.telrolia.module_login.api.bean.EPConfigResponseBean;
import com.telrolia.module_login.api.bean.Login;
import com.telrolia.module_pritedor.bean.Org;
import com.telrolia.module_login.api.bean.OrgConfig;
import com.telrolia.module_pritedor.bean.Token;
import com.telrolia.module_login.modifypwd.ModifyPwdActivity;

import constants.Constants;

import util.DateFormatUtil;
import prefs.PreferenceUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import login.LoginApi;

import org.json.JSONObject;

import app.executor.ThreadPool;

import app.glide.GlideApp;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import storage.Bootstrapper;

import network.ApiManager;

import logging.Logger2;

import app.core2.AppConstants;
import app.core2.AppContext;
import app.core2.DeveloperMode;
import app.core2.LoginLogReporter;

/**
 * Singleton reached through getInstance; it has no field besides the instance, so all state lives
 * in preferences, Bootstrapper and EcloudNative.
 */
public class LoginManager2 {

	public static LoginManager2 instance;

	/**
	 * Lazily creates one instance with a double check: the outer test skips locking once it
	 * exists, and the inner test stops two threads that both saw null from each building one.
	 */
	public static LoginManager2 getInstance() {
		if (instance == null) {
			synchronized (LoginManager2.class) {
				if (instance == null) {
					instance = new LoginManager2();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the Disposable of the whole chain so the caller can cancel it. orgStr must be the
	 * JSON of an Org.DataBean, since its SM2 keys, system id, developer flag, phone and test flag
	 * are all read.
	 */
	@SuppressLint("CheckResult")
	public Disposable login(String baseUrl, String apiVersion, String pwdType, String userName, String userPwd, String orgId, String orgStr, boolean isOpenTest,
	                        boolean epEncAccount, LoginCallback callback) {
		Org.DataBean org = new Gson().fromJson(orgStr, Org.DataBean.class);
		// Passing true only loads the org's keys into EcloudNative for this request without
		// persisting them; they are persisted in the token step once the server returns a token.
		saveSm2KeyPair(org, true);
		// 上报登录信息
		ThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// Reported on a pool thread so the login request does not wait on it.
				LoginLogReporter.getInstance().reportLoginDetailed(Constants.LOGIN_TYPE, org.getSysId(), org.getSysName(), userName, org.getUserId(),
						org.getRealName());
			}
		});

		String url = "";
		JSONObject jsonObject = new JSONObject();
		// Stays 1 on the encrypted-account path and becomes the parsed API version otherwise; it
		// is later handed to the password-change screen.
		int tokenV = 1;
		// The encrypted-account login posts a single "data" field to the fixed v4 endpoint under
		// AppConstants.baseUrl, not under the baseUrl argument.
		if (epEncAccount) {
			url = AppConstants.baseUrl + "/ecloud/api/v4/login/getToken";
			try {
				// The plaintext has the form decodedName_orgId_yyyy-MM-dd HH:mm:ss, stamped with
				// the current time.
				StringBuilder dataStrBuild = new StringBuilder();
				dataStrBuild.append(AppContext.decodeNumber(userName));
				dataStrBuild.append("_");
				dataStrBuild.append(orgId);
				dataStrBuild.append("_");
				dataStrBuild.append(DateFormatUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
				String appKey = EcloudNative.INSTANCE.getAppKey();
				// Without an app key the body stays "{}" and is still sent; an encryption
				// exception is printed and likewise leaves "data" out.
				if (!TextUtils.isEmpty(appKey)) {
					SM2 sm2 = SmUtil.sm2(null, appKey);
					// Sets the SM2 ciphertext component order to C1C3C2 explicitly before
					// encrypting with the public key.
					sm2.setMode(SM2Engine.Mode.C1C3C2);
					jsonObject.put("data", sm2.encryptBcd(dataStrBuild.toString(), KeyType.PublicKey));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			String finalUserName = AppContext.decodeNumber(userName);

			int epMobileAppVersion = 1;
			String splitVersion = apiVersion.toLowerCase(Locale.ROOT);
			// Example: "V3" becomes "v3" and splits into ["", "3"], giving 3. "3" has no "v", so
			// the split has one element and the version stays 1. "vx" fails the parse silently and
			// also stays 1.
			String[] splitAry = splitVersion.split("v");
			if (splitAry.length == 2) {
				String epVersionStr = splitAry[1];
				try {
					epMobileAppVersion = Integer.parseInt(epVersionStr);
				} catch (Exception e) {

				}

			}
			tokenV = epMobileAppVersion;
			if (epMobileAppVersion >= 3) {
				// replace and toLowerCase apply to the path literal before concatenation, so only
				// the path is lowercased and baseUrl keeps its case; "V3" yields baseUrl +
				// "/ebu/api/v3/token".
				url = baseUrl + "/ebu/api/@/token".replace("@", apiVersion).toLowerCase(Locale.ROOT);
				// From version 3 on, the name is sent through encodeNumber instead of
				// decodeNumber.
				finalUserName = AppContext.encodeNumber(userName);
			} else {
				// Below version 3, pwdType "1" selects the v2 endpoint and any other value, null
				// included, selects v1.
				if ("1".equals(pwdType)) {
					url = baseUrl + "/ebu/api/v2/token";
				} else {
					url = baseUrl + "/ebu/api/v1/token";
				}
			}
			// A failing put is printed and leaves the body partly filled, but the request still
			// goes out.
			try {
				jsonObject.put("userName", finalUserName);
				jsonObject.put("userPwd", userPwd);
				jsonObject.put("tenantId", orgId);//  组织id
				jsonObject.put("pwdType", pwdType);//  密码类型
				jsonObject.put("isApp", 1);//  固定传1
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
		// Effectively final copy of tokenV so the error consumer can capture it.
		int tokenV0 = tokenV;
		Disposable disposable = ApiManager.getInstance().create(LoginApi.class).getTokenWithJson(url, requestBody)

		                                  .subscribeOn(Schedulers.io())  // 使用IO线程请求Token

		                                  .map(new Function<Token, Token>() {  // 处理Token逻辑

			                                  @Override
			                                  public Token apply(Token token) throws Exception {
				                                  // The token is stored first, so it is in place
				                                  // before the config requests below are issued.
				                                  saveToken(token.getData(), apiVersion);
				                                  //保存sm2密钥对
				                                  saveSm2KeyPair(org, false);
				                                  return token;
			                                  }
		                                  })


		                                  .flatMap(new Function<Token, Publisher<EPConfigResponseBean>>() {
			                                  @Override
			                                  public Publisher<EPConfigResponseBean> apply(Token token) throws Exception {
				                                  // Version 3 and above fetch the action menu at
				                                  // v{version}, e.g. 4 gives
				                                  // ".../ebu/api/v4/getActionMenu". Older accounts use
				                                  // v3 only when the token marks getDotNet; otherwise
				                                  // an empty bean keeps the chain going without a
				                                  // request.
				                                  int epAppVersion = AppContext.accountProvider.getEpAppVersion();
				                                  if (epAppVersion >= 3) {
					                                  String actionMenuUrl = baseUrl + "/ebu/api/v@/getActionMenu".replace("@", "" + epAppVersion);
					                                  return ApiManager.getInstance().create(LoginApi.class).getEpConfig(actionMenuUrl);
				                                  } else {
					                                  if (token.getData().getDotNet()) {
						                                  String actionMenuUrl = baseUrl + "/ebu/api/v@/getActionMenu".replace("@", "3");
						                                  return ApiManager.getInstance().create(LoginApi.class).getEpConfig(actionMenuUrl);
					                                  } else {
						                                  return Flowable.just(new EPConfigResponseBean());
					                                  }
				                                  }

			                                  }
		                                  })

		                                  .flatMap(new Function<EPConfigResponseBean, Publisher<OrgConfig>>() {  // 请求登录页APP加载配置
			                                  @Override
			                                  public Publisher<OrgConfig> apply(
					                                  EPConfigResponseBean epConfigBean)
					                                  throws Exception {
				                                  EPConfigBean data = epConfigBean.getData();
				                                  // Saves whatever data arrived, including the data of
				                                  // the empty bean when no request was made.
				                                  EPConfigManager.INSTANCE.saveConfig(data);

				                                  // Sends the cached configVersion for this org, which
				                                  // is null when nothing is cached.
				                                  return requestOrgConfig(orgId, isOpenTest);
			                                  }
		                                  })


		                                  .map(new Function<OrgConfig, OrgConfig>() {  // 处理OrgConfig逻辑
			                                  @Override
			                                  public OrgConfig apply(OrgConfig orgConfig) throws Exception {
				                                  // 缓存登录页APP加载配置
				                                  OrgConfig.DataBean data = orgConfig.getData();
				                                  if (data != null) {
					                                  // Only a non-null data block replaces the cached
					                                  // config.
					                                  saveOrgConfig(orgId, new Gson().toJson(data), isOpenTest);
				                                  }
				                                  Integer isDeveloper = org.getIsDeveloper();
				                                  // A null flag, or any value other than 1, counts as
				                                  // not a developer org.
				                                  Boolean isDeveloperOrg = false;
				                                  if (isDeveloper != null) {
					                                  isDeveloperOrg = isDeveloper == 1 ? true : false;
				                                  }
				                                  PreferenceUtils.put(AppContext.getApplication(), "isDeveloper", isDeveloperOrg);
				                                  // Runs after the flag is written, so any read of
				                                  // "isDeveloper" made from it sees the new value.
				                                  DeveloperMode.restart();

				                                  // 保存账号登录状态
				                                  saveLoginState(orgStr, org.isOpenTest(), org.getPhone());
				                                  return orgConfig;
			                                  }
		                                  })

		                                  .compose(DataTransformer.loadingTransformer(AppContext.getApplication()))  // 加载进度条

		                                  .observeOn(AndroidSchedulers.mainThread())  // 切回主线程

		                                  .subscribe(new Consumer<OrgConfig>() {  // 请求成功
			                                  @Override
			                                  public void accept(OrgConfig orgConfig) throws Exception {
				                                  try {
					                                  // Reads the flag back from preferences, so
					                                  // web-content debugging follows the stored value.
					                                  Boolean isDeveloper = (Boolean) PreferenceUtils.get(AppContext.getApplication(), "isDeveloper", false);
					                                  if (isDeveloper) {
						                                  DWebView.setWebContentsDebuggingEnabled(true);
					                                  } else {
						                                  DWebView.setWebContentsDebuggingEnabled(false);
					                                  }

					                                  //登录成功数据初始化完后，下载Slash
					                                  IAccountProvider iAccountProvider = AppContext.getAccountProvider();
					                                  // A config parse failure is caught here, so
					                                  // onOrgsLoaded below still runs.
					                                  JSONObject appConfigJson = new JSONObject(iAccountProvider.getConfig());
					                                  JSONObject splashPage = appConfigJson.optJSONObject("splashPage");
					                                  String url = "";
					                                  if (splashPage != null) {
						                                  url = splashPage.optString("backgroundImageUrl");
					                                  }
					                                  if (!TextUtils.isEmpty(url)) {
						                                  downloadSplash(url);
					                                  }
				                                  } catch (Exception e) {
					                                  e.printStackTrace();
				                                  }

				                                  // Called on every success, with the org list from
				                                  // the preference cache.
				                                  callback.onOrgsLoaded(getLoginOrgList());
			                                  }
		                                  }, new Consumer<Throwable>() {  // 请求失败

			                                  @Override
			                                  public void accept(Throwable throwable) throws Exception {
				                                  // Every ApiException, whatever its cause, reports
				                                  // the server text and then opens the password-change
				                                  // screen with that text as cacheKey.
				                                  if (throwable instanceof ApiException) {
					                                  ApiException apiException = (ApiException) throwable;
					                                  String errorMessage = apiException.getErrorText();
					                                  callback.onErrorMessage(errorMessage);

					                                  openModifyPwd(tokenV0, errorMessage, pwdType, org);
				                                  } else {
					                                  // Other errors restore the last persisted key pair
					                                  // into EcloudNative, replacing the keys loaded for
					                                  // this attempt, then report a generic failure.
					                                  applySpecialKeys();
					                                  callback.onFailure();
					                                  throwable.printStackTrace();
				                                  }
			                                  }
		                                  });
		return disposable;
	}

	public final List<Login.DataBean> getLoginOrgList() {
		// With nothing cached, the "[]" default gives an empty list.
		String cacheJson = PreferenceUtils.get(AppContext.getApplication(), "login_user_org_list", "[]").toString();
		return new Gson().fromJson(cacheJson, new TypeToken<List<Login.DataBean>>() {
		}.getType());
	}

	/**
	 * Uses "login_org_configtest" in test mode. Returns "" when the org entry lacks configVersion,
	 * and null when there is no cache, no entry for orgId, or the JSON cannot be parsed.
	 */
	public final String getOrgConfigVersion(String orgId, boolean isOpenTest) {
		String orgConfigKey = "login_org_config";
		if (isOpenTest) {
			orgConfigKey += "test";
		}

		// The default "" lets the empty check cover a missing key.
		String orgConfigCache = "" + PreferenceUtils.get(AppContext.getApplication(), orgConfigKey, "");
		if (!TextUtils.isEmpty(orgConfigCache)) {
			try {
				JSONObject jsonObject = new JSONObject(orgConfigCache);
				JSONObject orgConfigObj = jsonObject.optJSONObject(orgId);
				if (orgConfigObj != null) {
					return orgConfigObj.optString("configVersion");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * In login's error path, cacheKey receives the server error text; initialPwd is always true.
	 */
	public final void openModifyPwd(int tokenV, String cacheKey, String userPwdType, Org.DataBean selectedOrg) {
		Logger2.info("跳到修改密码页面");
		Intent intent = new Intent(AppContext.getApplication(), ModifyPwdActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("initialPwd", true);
		bundle.putString("cacheKey", cacheKey);
		bundle.putString("modifyApiUrl", selectedOrg.getApiUrl());
		bundle.putInt("tokenVersion", tokenV);
		bundle.putString("modifySysId", selectedOrg.getSysId());
		bundle.putString("modifyPwdType", userPwdType);
		intent.putExtras(bundle);
		// NEW_TASK is required because the activity is started from the application context rather
		// than from an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppContext.getApplication().startActivity(intent);
	}

	// 缓存服务端APP配置JSON

	public void saveOrgConfig(String orgId, String orgConfig, boolean isOpenTest) {
		String orgConfigKey = "login_org_config";
		if (isOpenTest) {
			orgConfigKey += "test";
		}
		// Replaces the whole stored object with one holding only this orgId, so entries for other
		// orgs are dropped. If orgConfig is not valid JSON, "{}" is stored.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(orgId, new JSONObject(orgConfig));
		} catch (Exception e) {
			e.printStackTrace();
		}
		PreferenceUtils.put(AppContext.getApplication(), orgConfigKey, jsonObject.toString());
	}

	/**
	 * Restores the pair that saveSm2KeyPair persisted, using the same setters; an empty stored
	 * value leaves the current native value in place.
	 */
	public final void applySpecialKeys() {
		String privateKey = Bootstrapper.getString("epSpecialPrivateKey", "");
		String publicKey = Bootstrapper.getString("epSpecialPublicKey", "");
		if (!TextUtils.isEmpty(privateKey)) {
			EcloudNative.INSTANCE.setDeviceId(privateKey);
		}
		if (!TextUtils.isEmpty(publicKey)) {
			EcloudNative.INSTANCE.setBaseUrl(publicKey);
		}
	}

	/**
	 * login passes the whole org JSON as selectedOrgId and the org's phone as loginName. The
	 * selected-org key gains "test" in test mode, while "login_user" and "isOpenTest" are shared.
	 */
	public final void saveLoginState(String selectedOrgId, boolean isOpenTest, String loginName) {
		String loginUserSelectedOrg = "login_user_selected_org";
		if (isOpenTest) {
			loginUserSelectedOrg += "test";
		}
		PreferenceUtils.put(AppContext.getApplication(), "login_user", loginName);
		PreferenceUtils.put(AppContext.getApplication(), "isOpenTest", isOpenTest);
		PreferenceUtils.put(AppContext.getApplication(), loginUserSelectedOrg, selectedOrgId);
	}

	/**
	 * Null tokens are stored as "" so later reads get a string; tokenV is the apiVersion string as
	 * given, e.g. "V3", not the parsed number.
	 */
	public final void saveToken(Token.DataBean tokenData, String tokenV) {
		//保存数据
		PreferenceUtils.put(AppContext.getApplication(), "login_token", tokenData.getAccessToken() == null ? "" : tokenData.getAccessToken());
		PreferenceUtils.put(AppContext.getApplication(), "refreshToken", tokenData.getRefreshToken() == null ? "" : tokenData.getRefreshToken());
		PreferenceUtils.put(AppContext.getApplication(), "login_token_timestamp", tokenData.getTokenExp());
		PreferenceUtils.put(AppContext.getApplication(), "refreshToken_timestamp", tokenData.getRefreshTokenExp());
		PreferenceUtils.put(AppContext.getApplication(), "epAppVersion", tokenData.getEpAppVersion());
		PreferenceUtils.put(AppContext.getApplication(), "tokenV", tokenV);
	}

	/**
	 * Does nothing when the org has no key pair. isOpenTest true loads the keys into EcloudNative
	 * without persisting them; login uses it as that switch, not as the org's test flag.
	 */
	public final void saveSm2KeyPair(Org.DataBean orgData, boolean isOpenTest) {
		if (orgData.getSm2KeyPair() != null) {
			String localPrivateKey = orgData.getSm2KeyPair().getAndroidPrivateKey();
			String localPublicKey = orgData.getSm2KeyPair().getAndroidPublicKey();

			if (!isOpenTest) {
				Bootstrapper.putString("epSpecialPrivateKey", localPrivateKey);
				Bootstrapper.putString("epSpecialPublicKey", localPublicKey);
			}
			//添加登录sm2
			EcloudNative ecloudNative = EcloudNative.INSTANCE;
			ecloudNative.setDeviceId(localPrivateKey);
			ecloudNative.setBaseUrl(localPublicKey);
		}
	}

	/**
	 * Sends the app id, the org id, the cached configVersion (possibly null) and the test flag.
	 */
	public final Flowable<OrgConfig> requestOrgConfig(String orgId, boolean isOpenTest) {
		String version = getOrgConfigVersion(orgId, isOpenTest);
		LoginApi loginApi = ApiManager.getInstance().create(LoginApi.class);
		return loginApi.getAppConfig(AppConstants.appId, orgId, version, isOpenTest);
	}

	public final void downloadSplash(String url) {
		// downloadOnly fetches the file into Glide's cache, and the target ignores the result, so
		// the call only fills the cache.
		GlideApp.with(AppContext.getApplication()).downloadOnly().load(url).into(new SimpleTarget<File>() {
			@Override
			public void onResourceReady(File resource, Transition<? super File> transition) {

			}
		});
	}

	/**
	 * onOrgsLoaded reports success, onErrorMessage reports only ApiException text, and onFailure
	 * reports any other error; all run on the main thread.
	 */
	public interface LoginCallback {

		void onOrgsLoaded(List<Login.DataBean> loginDataList);

		void onErrorMessage(String message);

		void onFailure();
	}
}
