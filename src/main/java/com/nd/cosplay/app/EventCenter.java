/*
 * Routes integer event ids to registered callbacks through two static maps, one of observers and
 * one of listeners. Both maps hold weak references, so registering a callback does not keep it
 * alive. dispatchEvent first notifies each live observer for the id, then each live listener,
 * passing the same data to all of them; sendEvent is dispatchEvent with null data.
 */
package com.nd.cosplay.app;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventCenter {
    private static Map<Integer, ArrayList<WeakReference<EventListener>>> listeners =
            new HashMap<Integer, ArrayList<WeakReference<EventListener>>>();
    private static Map<Integer, ArrayList<WeakReference<EventObserver>>> observers =
            new HashMap<Integer, ArrayList<WeakReference<EventObserver>>>();

    public static void sendEvent(int eventId) {
        dispatchEvent(eventId, null);
    }

    public static void registerListener(int eventId, EventListener listener) {
        ArrayList<WeakReference<EventListener>> list = listeners.get(eventId);
        // The first registration for an id creates its list, and put stores the list back either
        // way. Registering the same listener twice adds two entries, so it is called twice for
        // each event.
        if (list == null)
            list = new ArrayList<WeakReference<EventListener>>();
        list.add(new WeakReference<EventListener>(listener));
        listeners.put(eventId, list);
    }

    public static void dispatchEvent(int eventId, Object eventData) {
        ArrayList<WeakReference<EventObserver>> oseList = observers.get(eventId);
        if (oseList != null) {
            for (int i = 0; i < oseList.size(); ++i) {
                EventObserver ose = oseList.get(i).get();
                // A cleared weak reference yields null and is skipped, but its entry stays in the
                // list.
                if (ose != null)
                    ose.onGlobalEvent(eventId, eventData);
            }
        }

        ArrayList<WeakReference<EventListener>> aseList = listeners.get(eventId);
        if (aseList != null) {
            for (int i = 0; i < aseList.size(); ++i) {
                EventListener ase = aseList.get(i).get();
                if (ase != null)
                    ase.onEvent(eventId, eventData);
            }
        }
    }

    public static void unregisterListener(int eventId, EventListener listener) {
        ArrayList<WeakReference<EventListener>> list = listeners.get(eventId);
        if (list == null)
            return;

        for (int i = 0; i < list.size(); ++i) {
            EventListener itemListerner = list.get(i).get();
            // Matches by identity and removes only the first matching entry, so one call undoes
            // one registration; a listener that was never registered leaves the list unchanged.
            if (itemListerner == listener) {
                list.remove(i);
                return;
            }
        }
    }
}
