package route;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

/**
 * Builds DRouter page requests (the main screen builds its tab fragments with it).
 */
public final class Navigator {

    private Navigator() {
    }

    /** A request for the page or fragment at path; start it to open or create it. */
    public static Request build(String path) {
        // Nothing opens until the request is started; same as Router2.build(String).
        return DRouter.build(path);
    }
}
