/*
 * Instantiates a class by name via its no-argument constructor, returning null when the class is
 * missing, inaccessible or not instantiable.
 */
package com.taobao.munion.util;

public class ReflectUtil {
    
    public static Object createInstance(String className) {
        Object ret = null;
        try {
            ret = Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        }
        return ret;
    }
    
}
