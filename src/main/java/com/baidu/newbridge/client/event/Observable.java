package com.baidu.newbridge.client.event;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Observers are grouped by int type. A notification reaches only the list registered under that
 * exact type.
 */
public class Observable {
    private boolean changed = false;

    private HashMap<Integer, ArrayList<Observer>> obsMap;

    public Observable() {
        obsMap = new HashMap<Integer, ArrayList<Observer>>();
    }

    /**
     * Duplicates are not filtered, so an observer added twice is updated twice per notification.
     */
    public synchronized void addObserver(int type, Observer obj) {
        ArrayList<Observer> obsList = obsMap.get(type);
        if (obsList == null) {
            obsList = new ArrayList<Observer>();
            obsMap.put(type, obsList);
        }
        obsList.add(obj);
    }

    protected synchronized void clearChanged() {
        changed = false;
    }

    public synchronized void deleteAllObservers() {
        obsMap.clear();
    }

    /**
     * ArrayList.remove drops only the first equal entry. An unknown type is ignored.
     */
    public synchronized void deleteObserver(int type, Observer observer) {
        ArrayList<Observer> obsList = obsMap.get(type);
        if (obsList != null) {
            obsList.remove(observer);
        }
    }

    public synchronized void deleteObservers(int type) {
        obsMap.remove(type);
    }

    public synchronized boolean hasChanged() {
        return changed;
    }

    /**
     * The list is copied under the lock and the copy is iterated outside it. update() therefore
     * runs unlocked, and observers added or removed meanwhile take effect on the next notification.
     * changed is cleared on every call without being checked.
     */
    public void notifyObservers(int type, Object data) {
        ArrayList<Observer> obsList = null;
        synchronized (this) {
            obsList = obsMap.get(type);
            obsList = obsList == null ? null : new ArrayList<Observer>(obsList);
            clearChanged();
        }
        if (obsList != null) {
            for (Observer observer : obsList) {
                observer.update(this, data);
            }
        }
    }

    protected synchronized void setChanged() {
        changed = true;
    }

}
