/*
 * Lazily created singleton model that holds one LocalService, one RemoteService and the
 * Retrofit-built RemoteServiceInterface; the base activity and fragment return it from getModel.
 * The nested holder class defers construction until the first get(), and class initialisation
 * makes it run once.
 */
package com.drarolia.driver.base.net;

import com.drarolia.driver.framework.mvp.MvpModel;
import com.drarolia.driver.framework.retrofit.RetrofitInstance;

public class Repository implements MvpModel {

    private LocalService mLocalService;
    private RemoteServiceInterface mRemoteServiceInterface;
    private RemoteService mRemoteService;

    private Repository() {
        mLocalService = new LocalService();
        // The base URL comes from the driver.api.baseUrl system property, read once here, with a
        // built-in default; later changes to the property do not affect this instance.
        mRemoteServiceInterface = new RetrofitInstance.Builder().baseUrl(System.getProperty("driver.api.baseUrl", "https://api.carpool.example:6443/")).debug(false).build().create(RemoteServiceInterface.class);
        mRemoteService = new RemoteService();
    }

    private static class RepositoryInstance {
        public static Repository instance = new Repository();
    }

    public static Repository get() {
        return RepositoryInstance.instance;
    }

    public RemoteServiceInterface getRemoteInterface() {
        return mRemoteServiceInterface;
    }

    public RemoteService getRemote() {
        return mRemoteService;
    }

    public LocalService getLocal() {
        return mLocalService;
    }
}
