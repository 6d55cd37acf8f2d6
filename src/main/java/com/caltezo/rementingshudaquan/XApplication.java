package com.caltezo.rementingshudaquan;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caltezo.rementingshudaquan.bean.SubscribleBean;
import com.caltezo.rementingshudaquan.component.AppComponent;
import com.caltezo.rementingshudaquan.dbdao.DaoMaster;
import com.caltezo.rementingshudaquan.dbdao.DaoSession;

import fm.qingting.qtsdk.QTSDK;

public class XApplication extends Application {
    /** The user's subscriptions. Billing is not part of this build: it stays null (unpaid). */
    public static SubscribleBean subscribleBean;
    private static XApplication sInstance;
    private static Handler mainThreadHandler;
    private static String token;
    private final AppComponent appComponent = new AppComponent() {
    };
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        QTSDK.init(this);
    }

    public static Context getsInstance() {
        return sInstance;
    }

    public static AppComponent getAppComponent() {
        return sInstance.appComponent;
    }

    /**
     * Called without arguments. The varargs keep it apart from Context's own getMainThreadHandler(),
     * which the framework jar this builds against has and a static method may not hide.
     */
    public static Handler getMainThreadHandler(Object... none) {
        if (mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return mainThreadHandler;
    }

    public static DaoSession getDaoSession(Context context) {
        XApplication app = (XApplication) context.getApplicationContext();
        if (app.daoSession == null) {
            app.daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(app, "book.db").getWritableDb()).newSession();
        }
        return app.daoSession;
    }

    public static void setToken(String accessToken) {
        token = accessToken;
    }
}
