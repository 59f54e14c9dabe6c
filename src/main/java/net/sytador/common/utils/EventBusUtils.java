/*
 * Every post is wrapped in a QshoppingEventObj. Subscribers receive that single type and tell
 * events apart by the method name. EventBusPostHelper is the posting side; with no payload given,
 * it posts null.
 */
package net.sytador.common.utils;

import net.sytador.qlibrary.eventbus.EventBus;

/**
 * The app's events on {@link EventBus}: a method name telling subscribers what happened, with an
 * optional payload.
 */
public class EventBusUtils {

    public static class QshoppingEventObj {
        private final String mEventMethodName;
        private final Object mEventObj;

        public QshoppingEventObj(String eventMethodName, Object eventObj) {
            mEventMethodName = eventMethodName;
            mEventObj = eventObj;
        }

        public String getmEventMethodName() {
            return mEventMethodName;
        }

        public Object getmEventObj() {
            return mEventObj;
        }
    }

    public static class EventBusPostHelper {
        public static void postEvent(String eventMethodName) {
            postEvent(eventMethodName, null);
        }

        /**
         * The subscribers of the default bus receive this one object.
         */
        public static void postEvent(String eventMethodName, Object eventObj) {
            EventBus.getDefault().post(new QshoppingEventObj(eventMethodName, eventObj));
        }
    }
}
