// Replacement of xUtils (com.lidroid.xutils): sets @ContentView layouts and fills @ViewInject fields of an activity or a view.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    public static void inject(Activity activity) {
        ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
        injectFields(activity, activity.getWindow().getDecorView());
    }

    public static void inject(View view) {
        injectFields(view, view);
    }

    /**
     * Fills the annotated fields of the target's class and its superclasses with the views found
     * under root.
     */
    private static void injectFields(Object target, View root) {
        for (Class<?> cls = target.getClass(); cls != null && !cls.getName().startsWith("android.") && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = root.findViewById(inject.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    // Here a field that can't be set stops the injection with an exception, where
                    // xUtils logs the failure and goes on.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
