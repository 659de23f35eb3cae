package workbench5;

import api.ApiManager;
import api.ApiService2;
import app.base.Destroyable;
import app.download2.ProgressListener;
import hi.ResponseBody;
import io.reactivex.h_2;

public class BaseModel extends Destroyable {

    public h_2<ResponseBody> fetchFile(ProgressListener listener, String url) {
        return ApiManager.e().d(listener,
                ApiService2.class).d(url);
    }
}
