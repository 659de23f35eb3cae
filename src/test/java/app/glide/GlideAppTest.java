package app.glide;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideAppTest {

    @Test
    public void glideHandsBackTypedRequestsThroughTheAppModule() {
        GlideRequests requests = GlideApp.with(RuntimeEnvironment.getApplication());
        Object request = requests.asDrawable().load("http://127.0.0.1/splash.png").placeholder(0);
        assertTrue(request instanceof GlideRequest);
        assertTrue(requests.asFile() instanceof GlideRequest);
    }
}
