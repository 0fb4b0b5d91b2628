package app.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU缓存实现类(Least Recently Used)最近最少使用缓存。
 * 该类通过 LinkedHashMap 按访问顺序记录项目，最少访问的项目会被移除。
 * @param <K> 缓存键的类型
 * @param <V> 缓存值的类型
 */
public class LruCache2<K, V> {
    // 存储缓存项的有序映射表，按照访问顺序排列
    public final Map<K, V> map =
            new LinkedHashMap<K, V>(100, 0.75f, true);
    /**
     * Running total of sizeOf over stored values. With the default sizeOf of 1 it equals the
     * number of non-null entries.
     */
    public long size; // 当前缓存的大小
    public long maxSize; // 缓存的最大容量

    /**
     * 创建一个指定最大容量的LRU缓存实例
     * @param maxSize 缓存的最大容量
     */
    public LruCache2(long maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * 获取缓存中的值
     * @param key 缓存键
     * @return 获取到的缓存值，如果未找到返回null
     */
    @Nullable
    public synchronized V get(@NonNull K key) {
        return map.get(key);
    }

    /**
     * 将键值对放入缓存
     * @param key 缓存键
     * @param value 缓存值
     * @return 如果存在相同键，返回原先的值；如果不存在，返回null
     */
    @Nullable
    public synchronized V put(@NonNull K key, @Nullable V value) {
        int itemSize = sizeOf(value);

        // 如果值的大小不小于最大容量，不放入缓存，直接回调移除并返回null
        if (itemSize >= maxSize) {
            V old = map.remove(key);
            if (old != null) {
                size -= sizeOf(old);
                entryRemoved(key, old);
            }
            entryRemoved(key, value);
            return null;
        }

        // 更新缓存大小
        if (value != null) size += itemSize;

        // 将新的键值对放入缓存
        V previous = map.put(key, value);

        // 如果存在旧值，更新缓存大小并根据需要移除旧值
        if (previous != null) {
            // Subtracting the replaced value's size keeps size equal to the total after a key is
            // overwritten.
            size -= sizeOf(previous);

            // Putting the same or an equal value again does not trigger entryRemoved.
            if (!previous.equals(value)) entryRemoved(key, previous);
        }

        // 确保缓存大小不超过最大容量，如果超过则移除最少使用的项
        trimToSize(maxSize);
        return previous;
    }

    /**
     * 移除缓存中最少使用的项，直到缓存大小不大于指定的大小
     * @param maxSize 缓存的最大容量
     */
    public synchronized void trimToSize(long maxSize) {
        // The map is in access order (third constructor argument true), and get also counts as an
        // access. So the first entry is always the least recently used one and is evicted first.
        while (size > maxSize) {
            Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
            Map.Entry<K, V> e = iterator.next();
            V value = e.getValue();
            if (value != null) size -= sizeOf(value);
            K key = e.getKey();
            // The entry is removed through the iterator before entryRemoved runs, and the callback
            // runs while the lock is held.
            iterator.remove();
            entryRemoved(key, value);
        }
    }

    /**
     * 返回缓存条目的大小，默认返回1，可根据实际需要重写此方法
     * @param value 缓存值
     * @return 返回缓存条目的大小
     */
    public int sizeOf(@Nullable V value) {
        return 1;
    }

    /**
     * 当缓存条目被移除时的回调方法，可以根据需要重写
     * @param key 被移除的缓存键
     * @param value 被移除的缓存值
     */
    public void entryRemoved(@NonNull K key, @Nullable V value) {
    }
}
