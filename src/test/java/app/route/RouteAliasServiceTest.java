package app.route;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class RouteAliasServiceTest {

    private final RouteAliasService service = new RouteAliasService();

    @After
    public void tearDown() {
        RouteAliasTable.INSTANCE.getAliases().clear();
    }

    @Test
    public void listedPathResolvesToItsAlias() {
        RouteAliasTable.INSTANCE.getAliases().put("/patrol/temporary", "/skeg/temporary/list");

        assertEquals("/skeg/temporary/list",
                service.resolvePath("/patrol/temporary", Router2.route("/patrol/temporary")));
    }

    @Test
    public void unlistedPathComesBackUnchanged() {
        RouteAliasTable.INSTANCE.getAliases().put("/patrol/temporary", "/skeg/temporary/list");

        assertEquals("/patrol/start", service.resolvePath("/patrol/start", Router2.route("/patrol/start")));
    }
}
