/*
 * Creates a legacy module from a class name by reflection. The class is loaded, built with its
 * no-argument constructor, then checked to implement LegacyModule, and each failure is rethrown as
 * an unchecked exception carrying its cause.
 */
package app.glide.legacy;

import java.lang.reflect.InvocationTargetException;

/**
 * Constructs {@link LegacyModule}s by class name using reflection.
 */
@Deprecated
public final class ModuleLoader {

  public static LegacyModule instantiateModule(String className) {
    Class<?> clazz;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    }

    Object module;
    try {
      module = clazz.getDeclaredConstructor().newInstance();
    } catch (InstantiationException e) {
      // throwInstantiationError always throws, but Java's definite-assignment rules cannot see
      // that, so each catch ends in its own throw to leave module assigned on every path that
      // continues.
      throwInstantiationError(clazz, e);
      throw null;  // Unreachable.
    } catch (IllegalAccessException e) {
      throwInstantiationError(clazz, e);
      throw null;  // Unreachable.
    } catch (NoSuchMethodException e) {
      throwInstantiationError(clazz, e);
      throw null;
    } catch (InvocationTargetException e) {
      throwInstantiationError(clazz, e);
      throw null;
    }

    if (!(module instanceof LegacyModule)) {
      throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }
    return (LegacyModule) module;
  }

  public static void throwInstantiationError(Class<?> clazz, Exception e) {
    throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
  }
}
