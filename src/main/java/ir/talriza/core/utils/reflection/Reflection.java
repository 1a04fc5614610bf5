/*
 * Invokes a method chosen at runtime by name and parameter types, on an instance or a class,
 * non-public methods included. A MethodBuilder collects the target and the parameter types and
 * values in order; execute then finds the method and calls it.
 */
package ir.talriza.core.utils.reflection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class Reflection {

    private Reflection() {
    }

    /**
     * Calls a method by name through reflection: on target, or, after setStatic, the static method
     * of the given class. Parameters are matched by the classes given to addParam.
     */
    public static class MethodBuilder {
        private final Object target;
        private final String methodName;
        /**
         * The two lists are filled in step by addParam, so index i in each names the same
         * parameter.
         */
        private final List<Class<?>> parameterClasses = new ArrayList<>();
        private final List<Object> parameters = new ArrayList<>();
        private Class<?> staticClass;

        public MethodBuilder(Object target, String methodName) {
            this.target = target;
            this.methodName = methodName;
        }

        public MethodBuilder setStatic(Class<?> clazz) {
            this.staticClass = clazz;
            return this;
        }

        /**
         * T ties the value to its class. For an int parameter, pass int.class, which getMethod
         * matches to a primitive int.
         */
        public <T> MethodBuilder addParam(Class<T> clazz, T parameter) {
            parameterClasses.add(clazz);
            parameters.add(parameter);
            return this;
        }

        /**
         * Returns what the method returns (null for void). Throws when the method is not found or
         * itself throws.
         */
        public Object execute() throws Exception {
            Class<?> clazz = staticClass != null ? staticClass : target.getClass();
            Class<?>[] classes = parameterClasses.toArray(new Class<?>[0]);
            Method method = null;
            // Public methods are found with inherited ones; otherwise the declared ones up the
            // class hierarchy are tried.
            try {
                method = clazz.getMethod(methodName, classes);
            } catch (NoSuchMethodException e) {
                // getDeclaredMethod ignores inheritance, so each superclass is tried in turn. When
                // none matches, the first exception, from getMethod, is thrown again.
                for (Class<?> c = clazz; c != null && method == null; c = c.getSuperclass()) {
                    try {
                        method = c.getDeclaredMethod(methodName, classes);
                    } catch (NoSuchMethodException ignore) {
                    }
                }
                if (method == null) {
                    throw e;
                }
            }
            // Needed so that private or protected methods found in the walk can be called.
            method.setAccessible(true);
            // A static call passes null as the receiver. An exception thrown by the method arrives
            // wrapped in InvocationTargetException.
            return method.invoke(staticClass != null ? null : target, parameters.toArray());
        }
    }
}
