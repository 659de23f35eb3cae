package app.inspect2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.telrolia.ecloudinspectbase.bean.common.InspectExtendData;
import com.telrolia.ecloudinspectbase.database.InspectDatabase;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.InspectEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.inspect.dao.InspectRepository;
import app.location.filter.AMapLocationWrapper;
import inspect.data.InspectRecord;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import prefs.PreferenceUtils;

/**
 * The patrol tests run logged in as user-1 of org sys-1 (as the log-in screen stores it), the org's app config
 * pointing the patrol settings (ECloudInspect.baseUrl, what InspectConfig reads) at the backend stand-in.
 */
public abstract class InspectTestSupport {

    /** The patrol's relation (what the task list hands the patrol screen): project, plan, signing on. */
    protected static final String RELATION = "{\"projectId\":\"p-1\",\"projectName\":\"一号水库\",\"planId\":\"plan-1\",\"enableSign\":true}";
    protected static final double LAT = 22.29277;
    protected static final double LNG = 111.92805;

    protected BackendServer server;
    protected InspectEndpoints patrol;
    protected Application app;

    @Before
    public void logInWithThePatrolSettingsOnTheStandIn() throws Exception {
        com.telrolia.skeg.FreshProcess.reset();
        server = BackendServer.start(0);
        patrol = InspectEndpoints.of(server);
        app = RuntimeEnvironment.getApplication();
        JSONObject org = new JSONObject().put("sysId", "sys-1").put("userId", "user-1").put("realName", "巡查员")
                .put("apiUrl", server.baseUrl() + "app");
        PreferenceUtils.put(app, "login_user_selected_org", org.toString());
        PreferenceUtils.put(app, "login_token", server.issueToken("user-1", "sys-1").get("accessToken").getAsString());
        JSONObject appConfig = new JSONObject().put("ECloudInspect", new JSONObject().put("baseUrl", server.baseUrl()));
        JSONObject stored = new JSONObject().put("sysId", "sys-1").put("configVersion", "1").put("appConfig", appConfig.toString());
        PreferenceUtils.put(app, "login_org_config", new JSONObject().put("sys-1", stored).toString());
    }

    @After
    public void stopTheStandIn() {
        server.close();
    }

    /** Runs a suspending call of the app to its end. */
    protected static <T> T run(Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    protected static InspectRepository inspects() {
        return InspectDatabase.Companion.getDatabase().getInspectDao();
    }

    /** A GPS fix (type 1) this many metres north-east of the start (0.6 north, 0.8 east), at this time. */
    protected static AMapLocation fix(double metres, float speed, float accuracy, long time) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(LAT + 0.6 * metres / 111320.0);
        location.setLongitude(LNG + 0.8 * metres / (111320.0 * Math.cos(Math.toRadians(LAT))));
        location.setSpeed(speed);
        location.setAccuracy(accuracy);
        location.setLocationType(1);
        location.setTrustedLevel(1);
        location.setTime(time);
        return location;
    }

    /** A patrol record of the logged-in user, as the patrol screen makes it when it starts one (not yet on the server). */
    protected static InspectRecord newRecord(String id, AMapLocation begin) {
        InspectExtendData extend = new InspectExtendData("一号水库巡查", null, null, "deprecate", -99999f, false, 0);
        return new InspectRecord(id, "sys-1", null, "skeg", new AMapLocationWrapper(begin, true, null), null, "user-1",
                RELATION, extend, "00:00:00", 0f, begin.getTime(), 0L, false);
    }

    /** Runs the main looper (answers come on worker threads) until the condition holds. */
    protected static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }
}
