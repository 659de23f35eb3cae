/*
 * Creates the file download stream: the progress listener is passed into ApiManager's create for
 * ApiService2, whose download fetches the url.
 */
package workbench5;

import network.ApiManager;
import api.ApiService2;
import app.base.Destroyable;
import app.download2.ProgressListener;
import okhttp3.ResponseBody;
import io.reactivex.Flowable;

public class BaseModel extends Destroyable {

    public Flowable<ResponseBody> fetchFile(ProgressListener listener, String url) {
        return ApiManager.getInstance().create(listener,
                ApiService2.class).download(url);
    }
}
