package com.synolor.common.network.retrofit.api.gf;

import com.synolor.common.network.bean.response.gf.ApiGfGsonBean;
import com.synolor.common.network.bean.response.gf.DomainResp;
import com.synolor.common.network.bean.response.gf.GfUserResp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 使用API：课堂服务的登录令牌与域名。Declared in Java so that Kotlin callers can use both
 * useApi.domain and useApi.getDomain().
 */
public interface UseApi {

    /**
     * 用登录 token 换取课堂服务的 access token，直接返回用户信息（无 ApiGfGsonBean 外层）
     *
     * @param grantType 授权方式，如 "mobile"
     * @param mobile    换取凭证
     * @param scope     授权范围，如 "server"
     */
    @POST("api/auth/mobile/token")
    Observable<GfUserResp> getGfToken(@Query("grant_type") String grantType,
                                      @Query("mobile") String mobile,
                                      @Query("scope") String scope);

    /**
     * 获取课堂 H5 域名
     */
    @Headers("needAppToken:needAppToken")
    @GET("api/teach-app/domain/getDomain")
    Observable<ApiGfGsonBean<DomainResp>> getDomain();
}
