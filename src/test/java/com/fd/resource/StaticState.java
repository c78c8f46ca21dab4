package com.fd.resource;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Takes the static, non-final fields of some classes and puts them back after a test, so one
 * test's coins, flags or tables never reach the next. Arrays and lists are copied.
 */
public class StaticState {

	private final List<Field> fields = new ArrayList<Field>();
	private final List<Object> values = new ArrayList<Object>();

	public static StaticState of(Class<?>... classes) {
		StaticState state = new StaticState();
		try {
			for (Class<?> c : classes) {
				for (Field f : c.getDeclaredFields()) {
					int m = f.getModifiers();
					if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.isSynthetic()) continue;
					f.setAccessible(true);
					state.fields.add(f);
					state.values.add(copy(f.get(null)));
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
		return state;
	}

	public void restore() {
		try {
			for (int i = 0; i < fields.size(); i++) {
				Field f = fields.get(i);
				Object old = values.get(i);
				Object now = f.get(null);
				if (old instanceof Collection && now instanceof Collection) {
					// Lists are emptied and refilled, since other classes may hold them.
					((Collection<Object>) now).clear();
					((Collection<Object>) now).addAll((Collection<Object>) old);
				} else {
					f.set(null, copy(old));
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Object copy(Object value) {
		if (value == null) return null;
		if (value.getClass().isArray()) {
			int n = Array.getLength(value);
			Object c = Array.newInstance(value.getClass().getComponentType(), n);
			for (int i = 0; i < n; i++) Array.set(c, i, copy(Array.get(value, i)));
			return c;
		}
		if (value instanceof ArrayList) return new ArrayList<Object>((ArrayList<?>) value);
		return value;
	}
}
