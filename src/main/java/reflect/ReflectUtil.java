/*
 * Calls a public static method by name through reflection and returns its result. Any failure is
 * logged through TbsLog and yields null, so null also results from a method that returns null.
 */
package reflect;

import com.tencent.smtt.utils.TbsLog;

import java.lang.reflect.Method;

/**
 * 反射调用静态方法的工具类，调用失败时记录日志并返回 null。
 */
public class ReflectUtil {

    public static Object invokeStatic(Class<?> clazz, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Method method = clazz.getMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Throwable e) {
            TbsLog.e("ReflectUtil", String.valueOf(e));
            e.printStackTrace();
            return null;
        }
    }
}
