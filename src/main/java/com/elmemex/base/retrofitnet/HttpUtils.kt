/*
 * Builds a fresh Retrofit client on every call, based at the SETTING_AD_BASE_URL manifest
 * meta-data. Gson reads the JSON bodies, and the RxJava 2 call adapter lets service methods return
 * Observable; the given service interface is then created from the client.
 */
package com.elmemex.base.retrofitnet

import com.caltezo.rementingshudaquan.XApplication
import com.caltezo.rementingshudaquan.util.PackageUtils
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HttpUtils {

    /** A service of the settings-link server, at the manifest meta-data SETTING_AD_BASE_URL. */
    fun <T> setServiceForSettingAD(service: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl(PackageUtils.getAppMetaData(XApplication.getsInstance(), "SETTING_AD_BASE_URL"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }
}
