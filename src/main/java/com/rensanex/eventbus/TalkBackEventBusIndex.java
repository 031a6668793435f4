/*
 * Precomputed greenrobot EventBus subscriber index that maps TalkBackBusiness to its one
 * subscriber method, so EventBus can find onMoonEvent without scanning that class by reflection;
 * any class not in the map gets null from getSubscriberInfo.
 */
package com.rensanex.eventbus;

import com.rensanex.vdp.talkback_os.TalkBackBusiness;
import com.rensanex.vdp.talkback_os.TalkBackEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class TalkBackEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag asks EventBus to also check superclasses; onMoonEvent receives
        // TalkBackEvent posts in BACKGROUND mode, so it never runs on the main thread.
        putIndex(new SimpleSubscriberInfo(TalkBackBusiness.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMoonEvent", TalkBackEvent.class, ThreadMode.BACKGROUND),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
