/*
 * Chooses Kotlin's full reflection factory once, at class load, when its implementation class can
 * be loaded; otherwise it uses the basic ReflectionFactory.
 */
package unnamed;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;

public abstract class ReflectionHelper {

	public static final ReflectionFactory factory = getReflectionFactory();

	/**
	 * A missing class or a failed instantiation is ignored, so the basic factory is returned
	 * instead.
	 */
	private static ReflectionFactory getReflectionFactory() {
		ReflectionFactory factory = null;
		try {
			factory = (ReflectionFactory) Class.forName(
				"kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
		}
		catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
		}
		if (factory == null) {
			return new ReflectionFactory();
		}
		return factory;
	}

	public static ClassReference kotlinClassOf(final Class<?> jClass) {
		return new ClassReference(jClass);
	}
}
