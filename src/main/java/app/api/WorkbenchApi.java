package app.api;

import com.telrolia.module_me.api.bean.MineWorkbench;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * The "me" page's menu list ("/ecloud/api/v{version}/workbench/mine").
 */
public interface WorkbenchApi {

    @GET
    Flowable<MineWorkbench> getMineWorkbench(@Url String url, @Header("Authorization") String authorization,
                                             @Header("tenantId") String tenantId);
}
