package net.tsz.afinal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import net.tsz.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for afinal's FinalActivity, written for this app from its calls: after each
 * setContentView, every field annotated with @ViewInject (declared in the runtime class or its
 * superclasses below FinalActivity) is set to findViewById(id); a non-empty click names a method
 * taking a View that is invoked on the activity when the view is clicked.
 */
public class FinalActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initInjectedView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initInjectedView();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initInjectedView();
	}

	private void initInjectedView() {
		Class<?> clazz = getClass();
		while (clazz != null && clazz != FinalActivity.class) {
			for (Field field : clazz.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = findViewById(inject.id());
				try {
					field.setAccessible(true);
					field.set(this, view);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				if (view != null && inject.click().length() > 0) {
					view.setOnClickListener(new ClickHandler(inject.click()));
				}
			}
			clazz = clazz.getSuperclass();
		}
	}

	private class ClickHandler implements View.OnClickListener {
		private final String methodName;

		ClickHandler(String methodName) {
			this.methodName = methodName;
		}

		@Override
		public void onClick(View v) {
			Method method = findMethod();
			if (method == null) {
				throw new IllegalStateException("no method " + methodName + "(View) in " + FinalActivity.this.getClass());
			}
			try {
				method.invoke(FinalActivity.this, v);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		private Method findMethod() {
			Class<?> clazz = FinalActivity.this.getClass();
			while (clazz != null) {
				try {
					Method method = clazz.getDeclaredMethod(methodName, View.class);
					method.setAccessible(true);
					return method;
				} catch (NoSuchMethodException e) {
					clazz = clazz.getSuperclass();
				}
			}
			return null;
		}
	}
}
