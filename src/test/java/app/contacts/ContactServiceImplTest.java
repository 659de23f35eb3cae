package app.contacts;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.services.ContactService;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class ContactServiceImplTest {

    @Test
    public void theRouterServesTheContactServiceUnderItsPath() {
        assertTrue(Router2.service(ContactService.class).setAlias("/contacts/contactservice").getService() instanceof ContactServiceImpl);
    }
}
