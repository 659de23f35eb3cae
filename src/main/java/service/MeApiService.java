package service;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import io.reactivex.Flowable;
import retrofit2.http.DELETE;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The about page's request: deleting the signed-in user's account ("/ecloud/api/v1/contacts/user").
 */
public interface MeApiService {

    /**
     * 注销账户
     */
    @DELETE
    Flowable<BaseHttpBean> deleteUser(@Url String url, @Query("userId") String userId,
                                      @Query("access_token") String accessToken);
}
