package anywheresoftware.b4a.agraham.reflection;

import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A Reflection library: calls methods and reads fields of Target by name. Type
 * names are class names; "java.lang.int" and "java.lang.boolean" mean the primitives. The
 * listeners raise the named sub with the view as sender and its tag first.
 */
public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return ba.context;
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		if (name.equals("java.lang.int"))
			return int.class;
		if (name.equals("java.lang.boolean"))
			return boolean.class;
		return Class.forName(name);
	}

	private static Class<?>[] types(String[] names) throws ClassNotFoundException {
		Class<?>[] t = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++)
			t[i] = type(names[i]);
		return t;
	}

	private static Object call(Class<?> cls, Object target, String method, Object[] args, Class<?>[] types) throws Exception {
		Method m = cls.getMethod(method, types);
		m.setAccessible(true);
		return m.invoke(target, args);
	}

	public Object RunMethod(String method) throws Exception {
		return call(Target.getClass(), Target, method, new Object[0], new Class<?>[0]);
	}

	/** The argument is given as text and converted to its type. */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> t = type(type);
		Object value = t == int.class ? Integer.valueOf(arg) : t == boolean.class ? Boolean.valueOf(arg) : arg;
		return call(Target.getClass(), Target, method, new Object[] { value }, new Class<?>[] { t });
	}

	public Object RunMethod3(String method, Object arg1, String type1, Object arg2, String type2) throws Exception {
		return call(Target.getClass(), Target, method, new Object[] { arg1, arg2 }, new Class<?>[] { type(type1), type(type2) });
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		return call(Target.getClass(), Target, method, args, types(types));
	}

	public Object RunPublicmethod(String method, Object[] args, String[] types) throws Exception {
		return RunMethod4(method, args, types);
	}

	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		return call(Class.forName(className), null, method, args, types(types));
	}

	/** A field of Target's class or of a class above it, private ones too. */
	public Object GetField(String name) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look further up
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The sub takes (tag, action, x, y, event) and returns whether it consumed the touch. */
	public void SetOnTouchListener(final BA ba, final String sub) {
		((View) Target).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				return (Boolean) ba.raiseEvent(v, sub, v.getTag(), e.getAction(), e.getX(), e.getY(), e);
			}
		});
	}

	public void SetOnClickListener(final BA ba, final String sub) {
		((View) Target).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(v, sub, v.getTag());
			}
		});
	}

	public void SetOnLongClickListener(final BA ba, final String sub) {
		((View) Target).setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				return (Boolean) ba.raiseEvent(v, sub, v.getTag());
			}
		});
	}
}
