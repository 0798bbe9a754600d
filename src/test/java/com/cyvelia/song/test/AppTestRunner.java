package com.cyvelia.song.test;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.MethodRef;

/**
 * Robolectric never loads com.sun.* classes in its sandbox, so the app's own com.sun.fragment views
 * and fragments and the com.sun.pake stand-ins would see the un-shadowed android classes. This runner
 * loads those two packages in the sandbox like the rest of the app.
 */
public class AppTestRunner extends RobolectricTestRunner {
	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration c = super.createClassLoaderConfig(method);
		String[] names = { "classNameTranslations", "interceptedMethods", "instrumentedPackages", "instrumentedClasses", "classesToNotAcquire",
				"packagesToNotAcquire", "classesToNotInstrument", "packagesToNotInstrument", "classesToNotInstrumentRegex" };
		Object[] a = new Object[names.length];
		try {
			for (int i = 0; i < names.length; i++) {
				Field f = InstrumentationConfiguration.class.getDeclaredField(names[i]);
				f.setAccessible(true);
				a[i] = f.get(c);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return new InstrumentationConfiguration((Map<String, String>) a[0], (Collection<MethodRef>) a[1], (Collection<String>) a[2],
				(Collection<String>) a[3], (Collection<String>) a[4], (Collection<String>) a[5], (Collection<String>) a[6],
				(Collection<String>) a[7], (String) a[8]) {
			@Override
			public boolean shouldAcquire(String name) {
				return name.startsWith("com.sun.fragment.") || name.startsWith("com.sun.pake.") || super.shouldAcquire(name);
			}
		};
	}
}
