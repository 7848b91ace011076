package free.tube.premium.videoder;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.Localization;

import org.schabi.newpipe.extractor.NewPipe;

/**
 * Application singleton: exposes the app context and sets up the extractor before any screen
 * starts.
 */
public class App extends Application implements LifecycleObserver, Configuration.Provider {

    /**
     * Set once in onCreate and null before the application has been created.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Taken first so code run by the steps below can already reach getAppContext.
        appContext = getApplicationContext();
        // The codes are stored first, because Localization.init reads them back.
        AppUtils.setCountryAndLanguageCode(this);
        // Every extractor request goes through this downloader, built on the shared OkHttp
        // builder. It is set before any screen starts, so no screen can send a request first.
        NewPipe.init(new DownloaderImpl(Constants.getInstance().getOkHttpBuilder()));
        Localization.init();
        // App_LifecycleAdapter forwards ON_START of the whole process to onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * App-open ad hook. Ads never fill, so there is nothing to show.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onMoveToForeground() {
    }

    /**
     * WorkManager starts on first use with this configuration (the new-video check), as no
     * manifest initializer starts it here.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Default WorkManager settings, with no custom worker factory or executor.
        return new Configuration.Builder().build();
    }
}
