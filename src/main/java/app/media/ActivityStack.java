/*
 * Keeps one process-wide stack of activities, with the newest last, and finishes them from the top
 * down. push appends to the list and creates it on first use. Each finish path calls
 * Activity.finish and then removes the entry, so loops over getTopActivity shrink the list on
 * every pass. The list is static, so every ActivityStack object sees the same stack.
 */
package app.media;

import android.app.Activity;

import java.util.LinkedList;

public class ActivityStack {

    public static final String TAG = "ActivityStack";
    public static ActivityStack instance;
    /**
     * Null until the first push; getSize and getTopActivity treat that as an empty stack.
     */
    public static LinkedList<Activity> activities;
    public String tag = "";

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Matches the exact runtime class, not subclasses, and never finishes the last entry. With
     * [Main, A, B] and A, only B is finished.
     */
    public void finishUntilClassKeepRoot(Class<? extends Activity> aClass) {
        while (getSize() > 1 && getTopActivity().getClass() != aClass) {
            finishTop();
        }
    }

    public void finishIfTop(Class<? extends Activity> aClass) {
        Activity activity = getTopActivity();
        if (activity != null) {
            if (activity.getClass().getName().equals(aClass.getName())) {
                finishActivity(activity);
            }
        }
    }

    public void finishUntilClass(Class aClass) {
        Activity activity;
        // Unlike finishUntilClassKeepRoot, no root is kept back: if no entry has exactly aClass,
        // the whole stack is finished.
        while ((activity = getTopActivity()) != null && !activity.getClass().equals(aClass)) {
            finishActivity(activity);
        }
    }

    public Activity getTopActivity() {
        if (activities == null || activities.size() == 0) {
            return null;
        } else {
            Activity activity = activities.peekLast();
            return activity;
        }
    }

    public void finishAll() {
        Activity activity;
        while ((activity = getTopActivity()) != null) {
            finishActivity(activity);
        }
    }

    public void finishTop() {
        finishActivity(getTopActivity());
    }

    public int getSize() {
        return activities != null ? activities.size() : 0;
    }

    public String getTag() {
        return tag;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activities.remove(activity);
        }
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new LinkedList<>();
        }
        activities.addLast(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    public void setTagAndFinishAll(String tag) {
        // The tag is stored on the singleton, so getInstance().getTag() reports it after the stack
        // is cleared.
        instance.tag = tag;
        finishAll();
    }

    /**
     * Finishes from the top until at most size entries remain; size 2 on five entries finishes the
     * top three.
     */
    public void trimToSize(int size) {
        while (size < getSize()) {
            finishTop();
        }
    }
}
