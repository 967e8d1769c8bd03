/*
 * Builds log text tagged with the caller's class, method and line, read from the current stack
 * trace. get always tags the message. showLogCat first asks isDebugVersion and returns an empty
 * string in a non-debuggable build.
 */
package com.welrobex.mobile.utils;

import android.content.pm.ApplicationInfo;

import com.welrobex.mobile.global.MyApp;

public class LogUtils {

    public static String get(Object msg) {
        // Frame 0 of a fresh Throwable is get itself, so frame 1 is the method that called get.
        StackTraceElement[] stack = (new Throwable()).fillInStackTrace()
                .getStackTrace();

        // 调用者的函数名
        String callerMethodName = stack[1].getMethodName();

        // 调用该函数的代码行数
        int callerLineNumber = stack[1].getLineNumber();
        return stack[1].getClassName().toString() + "   " + callerMethodName + "   line:" + callerLineNumber
                + " >>> " + msg.toString();
    }

    /**
     * 判断是否是调试版本或开发版本
     */
    private static boolean isDebugVersion() {
        try {
            ApplicationInfo info = MyApp.getContext().getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 显示调试信息
     */
    public static String showLogCat(Object msg) {
        if (!isDebugVersion()) {
            return "";
        }

        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        int i = -1;
        // Thread.getStackTrace includes its own frames, so the caller is found by name as the
        // frame just after showLogCat.
        for (int index = 0; index < sts.length; index++) {
            if (sts[index].getMethodName().compareTo("showLogCat") == 0) {
                i = index + 1;
                break;
            }
        }

        String className = sts[i].getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String methodName = sts[i].getMethodName();

        return "------------------------------------------\n"
                + "at "
                + sts[i].getClassName()
                + "."
                + methodName
                + "("
                + className
                + ".java"
                + ":"
                + Integer.valueOf(sts[i].getLineNumber()).toString()
                + ")━━>"
                + sts[i].getMethodName() + "\n" + msg.toString();

    }
}
