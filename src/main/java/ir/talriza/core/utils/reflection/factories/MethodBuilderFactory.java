/*
 * Builds Reflection.MethodBuilder objects: the static create method hands each request to the
 * instance held in the static field, so an instance installed through setInstance decides what
 * create returns.
 */
package ir.talriza.core.utils.reflection.factories;

import ir.talriza.core.utils.reflection.Reflection;

public class MethodBuilderFactory {

    protected static MethodBuilderFactory instance = new MethodBuilderFactory();

    @SuppressWarnings("unused")
    @Deprecated
    public static void setInstance(MethodBuilderFactory instance) {
        MethodBuilderFactory.instance = instance;
    }

    @SuppressWarnings("unused")
    public static Reflection.MethodBuilder create(Object target, String methodName) {
        return instance.internalCreate(target, methodName);
    }

    /**
     * Default creation, which a subclass can override before being installed as the instance.
     */
    protected Reflection.MethodBuilder internalCreate(Object target, String methodName) {
        return new Reflection.MethodBuilder(target, methodName);
    }
}
