// Stand-in for xUtils 2 (com.lidroid.xutils, not served on Maven Central): injects @ViewInject fields and wires @OnClick / @OnRadioGroupCheckedChange methods by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {
    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object handler, View root) {
        for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ViewInject vi = f.getAnnotation(ViewInject.class);
                if (vi == null) continue;
                View v = root.findViewById(vi.value());
                if (v == null) continue;
                try {
                    f.setAccessible(true);
                    f.set(handler, v);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
            for (final Method m : c.getDeclaredMethods()) {
                OnClick oc = m.getAnnotation(OnClick.class);
                OnRadioGroupCheckedChange rc = m.getAnnotation(OnRadioGroupCheckedChange.class);
                m.setAccessible(true);
                if (oc != null) {
                    for (int id : oc.value()) {
                        View v = root.findViewById(id);
                        if (v != null) v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                invoke(m, handler, view);
                            }
                        });
                    }
                }
                if (rc != null) {
                    for (int id : rc.value()) {
                        View v = root.findViewById(id);
                        if (v instanceof RadioGroup) ((RadioGroup) v).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                invoke(m, handler, group, checkedId);
                            }
                        });
                    }
                }
            }
        }
    }

    private static void invoke(Method m, Object handler, Object... args) {
        try {
            m.invoke(handler, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
