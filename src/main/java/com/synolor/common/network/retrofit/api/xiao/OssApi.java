package com.synolor.common.network.retrofit.api.xiao;

import com.synolor.common.network.bean.reponse.storage.homework.OssInfo;
import com.synolor.common.network.bean.reponse.storage.homework.StsToken;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * OSS 上传：获取上传用的文件名（key）和临时凭证，路径与 StorageApi 相同。
 */
public interface OssApi {

    /**
     * 获取 count 个上传文件的 key
     *
     * @param suffix 文件后缀，可为 null
     * @param count  文件个数
     * @param sdk    是否由 SDK 直传
     */
    @GET("tequila/storage/image/upload")
    Observable<OssInfo> getKeys(@Query("suffix") String suffix,
                                @Query("count") int count,
                                @Query("sdk") boolean sdk);

    /**
     * Returns a Call, which the OSS credential provider executes synchronously.
     */
    @GET("tequila/storage/sts")
    Call<StsToken> getStsToken();
}
