/*
 * Holds the application Context and builds the app-level objects that the factories in this
 * package request: the context itself, a storage path, PremiumStatus, CellFocusController, and an
 * AppSchedulerProvider typed as SchedulerProvider. Each create method returns a new object per
 * call, and DaggerAppComponent caches all of them except PremiumStatus.
 */
package app.di;

import android.content.Context;

import app.core.PremiumStatus;
import schedulers.AppSchedulerProvider;
import common.CellFocusController;
import schedulers.SchedulerProvider;
import storage.StoragePathProvider;

public class AppModule2 {

    private Context context;

    public AppModule2(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    /**
     * Returns a storage path, not a display name; StringFactory exposes it as the component's
     * String binding.
     */
    String getAppName() {
        return StoragePathProvider.getPath(context);
    }

    PremiumStatus createPreferences() {
        return new PremiumStatus(context);
    }

    CellFocusController createTokenProvider() {
        return new CellFocusController();
    }

    SchedulerProvider createInstallationsApi() {
        return new AppSchedulerProvider();
    }
}
