/*
 * Stand-in for Android's service manager, in this one process (Robolectric by default creates no
 * started service and hands bindService a null binder): a service of this app's manifest that the
 * program starts or binds is created once (onCreate), gets onStartCommand with the intent of each
 * startService, and onBind with the intent of each bindService (once per distinct intent, as Android
 * calls it), its binder going to the ServiceConnection, all on the main looper as Android posts
 * them. Any other service is left to Robolectric.
 */
package lz.host;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowServices extends ShadowContextImpl {
    // Both used on the main looper only.
    private static final Map<ComponentName, Service> SERVICES = new HashMap<>();
    private static final Map<Intent.FilterComparison, IBinder> BINDERS = new HashMap<>();
    private static int startId;

    @Resetter
    public static void reset() {
        SERVICES.clear();
        BINDERS.clear();
    }

    // Robolectric's record of started services (getNextStartedService) is kept.
    @Implementation
    protected ComponentName startService(Intent intent) {
        ComponentName started = super.startService(intent);
        ComponentName name = component(intent);
        if (name != null) {
            post(() -> service(name, intent).onStartCommand(intent, 0, ++startId));
        }
        return started;
    }

    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = component(intent);
        if (name == null) {
            return super.bindService(intent, connection, flags);
        }
        // The flags are ignored, so the service is created even without BIND_AUTO_CREATE, which
        // Android requires before it creates a service on bind.
        post(() -> {
            Service service = service(name, intent);
            Intent.FilterComparison key = new Intent.FilterComparison(intent);
            if (!BINDERS.containsKey(key)) {
                BINDERS.put(key, service.onBind(intent));
            }
            // A null binder from onBind is still handed to onServiceConnected here, whereas
            // Android does not call onServiceConnected for a null binding.
            connection.onServiceConnected(name, BINDERS.get(key));
        });
        return true;
    }

    /** The service of this app that the intent names, or null. */
    private static ComponentName component(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        return info == null || !RuntimeEnvironment.getApplication().getPackageName().equals(info.serviceInfo.packageName)
                ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    // Created (attached, then onCreate) the first time it is named; kept before onCreate runs.
    private static Service service(ComponentName name, Intent intent) {
        Service service = SERVICES.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent).get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            SERVICES.put(name, service);
            service.onCreate();
        }
        return service;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
