package com.synolor.framework.base.view.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * 用于管理{@link BaseActivity}
 */
public class ActivityStack{
    /**
     * Holds strong references. BaseActivity pushes in onCreate and removes in onDestroy.
     */
    private Stack<Activity>activities=new Stack<>();


    public static ActivityStack getInstance(){
        return Holder.instance;
    }


    public void push(Activity activity){
        activities.push(activity);
    }

    /**
     * Pops from the top, so activities finish newest first and the stack ends empty.
     */
    public void finishAll(){
        while (!activities.isEmpty()){
            Activity activity=activities.pop();
            activity.finish();
        }
    }

    private static class Holder{
        private static final ActivityStack instance=new ActivityStack();
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity of exactly this class that is in the stack; they leave the stack in
     * their own onDestroy.
     */
    public void finishActivity(Class<? extends Activity> activityClass) {
        for (Activity activity : new java.util.ArrayList<>(activities)) {
            if (activity.getClass() == activityClass && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
