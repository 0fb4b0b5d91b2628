package app.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Util;

/**
 * 一个组合了多个类的键类，用于在哈希表等集合中作为标识符。
 * 该类实现了 `equals()` 和 `hashCode()` 方法，能够用来比较和存储三个不同类的组合。
 */
public class MultiClassKey {
    public Class<?> first; // 第一个类
    public Class<?> second; // 第二个类
    public Class<?> third; // 第三个类

    /**
     * 默认构造方法。
     */
    public MultiClassKey() { }

    /**
     * 构造方法，初始化一个 `MultiClassKey` 对象。
     * @param first 第一个类，不能为空
     * @param second 第二个类，不能为空
     * @param third 第三个类，可以为空
     */
    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * 重写 `equals` 方法，用于比较当前对象与另一个对象是否相等。
     * @param o 要比较的对象
     * @return 如果两个对象相等，则返回 true；否则返回 false
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so an instance of a subclass never equals a MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;

        // 比较三个类是否相等
        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        return Util.bothNullOrEqual(third, that.third);
    }

    /**
     * 重写 `hashCode` 方法，计算哈希值。
     * 以 31 为乘数组合三个类的哈希值。
     * @return 哈希值
     */
    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third contributes 0, consistent with the null-tolerant comparison in equals.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    /**
     * 重写 `toString` 方法，返回该对象的字符串表示。
     * @return 返回表示该对象的字符串
     */
    @Override
    public String toString() {
        return "MultiClassKey{"
                +"first=" + first
                + ", second=" + second
                + '}';
    }
}
