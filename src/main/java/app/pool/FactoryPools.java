/*
 * Wraps an androidx Pools.Pool so an empty pool falls back to a Factory for new objects, and a
 * Resetter clears each object on release. Objects implementing Poolable have their helper's
 * isPooled flag cleared when handed out and set when returned. create builds a SynchronizedPool of
 * the given size with a no-op resetter.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools
{
    public static final class FactoryPool<T>
        implements Pools.Pool<T> {

        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        @Override
        public T acquire()
        {
            Object obj = pool.acquire();
            if(obj == null) {
                obj = factory.create();
                // Level 2 is Log.VERBOSE, so creation is logged only when verbose logging is
                // enabled for this tag.
                if(Log.isLoggable(LOG_TAG, 2))
                    Log.v(LOG_TAG, (new StringBuilder("Created new ")).append(obj.getClass()).toString());
            }
            // Objects handed out are marked as no longer pooled
            if(obj instanceof Poolable)
                ((PoolHelper.Default)((Poolable)obj).getPoolHelper()).isPooled = false;
            return (T)obj;
        }

        @Override
        public boolean release(@NonNull T t) {
            // The flag is set before the reset and the underlying release, whose boolean result is
            // passed back.
            if(t instanceof Poolable)
                ((PoolHelper.Default)((Poolable)t).getPoolHelper()).isPooled = true;
            resetter.reset(t);
            return pool.release(t);
        }

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }
    }

    public static interface Poolable {

        @NonNull
        public abstract PoolHelper getPoolHelper();
    }

    public static interface Resetter<T>
    {

        public abstract void reset(@NonNull T obj);
    }

    public static interface Factory<T>
    {

        public abstract T create();
    }


    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {

        @Override
        public void reset(@NonNull Object obj) {
        }

    };

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> create(int i, @NonNull Factory<T> factory) {
        // The double cast lets the one Object resetter serve any T; i is the pool's maximum size.
        return new FactoryPool<T>(new Pools.SynchronizedPool<T>(i), factory, (Resetter<T>) (Resetter<?>) EMPTY_RESETTER);
    }

    private static final String LOG_TAG = "FactoryPools";

}
