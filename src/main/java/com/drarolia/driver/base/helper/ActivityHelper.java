/*
 * Tracks open BaseRxActivity instances so they can be finished in bulk or by class. Activities
 * added without a name go on a default stack, and named stacks are created on demand in
 * mStackHashMap. These stacks are independent, so an activity pushed to a named stack is not in
 * the default one. The pop methods finish what they take off, while removeActivity only drops the
 * reference.
 */
package com.drarolia.driver.base.helper;

import com.drarolia.driver.base.mvp.BaseRxActivity;

import java.util.HashMap;
import java.util.Stack;

/**
 * 管理Activity
 *
 */
public class ActivityHelper {

    /**
     * Maps each name to its stack. createStack adds entries, and only clear removes them.
     */
    private HashMap<String, Stack<BaseRxActivity>> mStackHashMap = new HashMap<>();

    private Stack<BaseRxActivity> mActivityStack;

    private ActivityHelper() {
        mActivityStack = new Stack<>();
    }

    public static ActivityHelper get() {
        return HelperInstance.instance;
    }

    /**
     * Pushes onto the default stack; the same activity can be pushed more than once.
     */
    public void addActivity(BaseRxActivity activity) {
        mActivityStack.push(activity);
    }

    public void popActivity() {
        if (mActivityStack == null || mActivityStack.size() == 0) {
            return;
        }
        BaseRxActivity activity = mActivityStack.pop();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    /**
     * Finishes activities from the top down, newest first, until the stack is empty. A null entry
     * ends the loop early and leaves the rest in place.
     */
    public void popAllActivity() {
        if (mActivityStack == null || mActivityStack.size() == 0) {
            return;
        }
        while (true) {
            if (mActivityStack.size() == 0) {
                break;
            }
            BaseRxActivity activity = mActivityStack.pop();
            if (activity == null) {
                break;
            }
            activity.finish();
        }
    }

    /**
     * A null name selects the default stack, and an unknown name returns null.
     */
    private Stack<BaseRxActivity> getStack(String stackName) {
        if (stackName != null) {
            return mStackHashMap.get(stackName);
        }
        return mActivityStack;
    }

    //清空所有stack和activity
    public void clear() {
        // Both collections are cleared only when the default stack has entries, and the activities
        // are dropped without being finished.
        if (mActivityStack == null || mActivityStack.size() == 0) {
            return;
        }
        mActivityStack.clear();
        mStackHashMap.clear();
    }

    private Stack<BaseRxActivity> createStack(String stackName) {
        // Reuses the existing stack for the name or makes a new one; putting an existing stack
        // back stores the same object.
        Stack<BaseRxActivity> stack = mStackHashMap.get(stackName);
        if (stack == null) {
            stack = new Stack<>();
        }
        mStackHashMap.put(stackName, stack);
        return stack;
    }

    public void addActivity(String stackName, BaseRxActivity activity) {
        Stack<BaseRxActivity> stack = createStack(stackName);
        stack.push(activity);
    }

    public void popActivity(String stackName) {
        Stack<BaseRxActivity> stack = mStackHashMap.get(stackName);
        if (stack == null || stack.size() == 0) {
            return;
        }
        BaseRxActivity activitty = stack.pop();
        if (activitty == null) {
            return;
        }
        activitty.finish();
    }

    public void popAllActivity(String stackName) {
        Stack<BaseRxActivity> stack = mStackHashMap.get(stackName);
        if (stack == null || stack.size() == 0) {
            return;
        }
        while (true) {
            if (stack.size() == 0) {
                break;
            }
            BaseRxActivity activity = stack.pop();
            if (activity == null) {
                break;
            }
            activity.finish();
        }
    }

    /**
     * Searches from the bottom (oldest) upward and finishes only the first activity whose
     * getClass().toString() equals the given string exactly, even if later entries match too.
     */
    public void popActivity(String stackName, String targetActivityClassNameString) {
        Stack<BaseRxActivity> stack = mStackHashMap.get(stackName);
        if (stack == null || stack.size() == 0) {
            return;
        }
        BaseRxActivity targetActivity = null;
        for (int i = 0; i < stack.size(); i++) {
            targetActivity = stack.get(i);
            if (targetActivity.getClass().toString().equals(targetActivityClassNameString)) {
                break;
            }
            targetActivity = null;
        }
        if (targetActivity != null) {
            stack.remove(targetActivity);
            targetActivity.finish();
        }
    }

    /**
     * Uses the same search as above, but only removes the match from the stack without finishing
     * it.
     */
    public void removeActivity(String stackName, String targetActivityClassNameString) {
        Stack<BaseRxActivity> stack = mStackHashMap.get(stackName);
        if (stack == null || stack.size() == 0) {
            return;
        }
        BaseRxActivity targetActivity = null;
        for (int i = 0; i < stack.size(); i++) {
            targetActivity = stack.get(i);
            if (targetActivity.getClass().toString().equals(targetActivityClassNameString)) {
                break;
            }
            targetActivity = null;
        }
        if (targetActivity != null) {
            stack.remove(targetActivity);
        }
    }

    /**
     * Holder class whose initialization on the first get call creates the single instance.
     */
    private static class HelperInstance {
        public static ActivityHelper instance = new ActivityHelper();
    }


}
