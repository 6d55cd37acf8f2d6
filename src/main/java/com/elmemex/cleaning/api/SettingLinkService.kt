package com.elmemex.cleaning.api

import com.elmemex.cleaning.bean.SettingLinkConfig
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The settings-link server: which link rows the settings tab shows for this app build. */
interface SettingLinkService {

    @GET("setting/config")
    fun getSettingConfig(
        @Query("packageName") packageName: String,
        @Query("channel") channel: String,
        @Query("versionName") versionName: String
    ): Observable<SettingLinkConfig>
}
