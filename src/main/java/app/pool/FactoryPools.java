/*
 * Builds object pools on top of androidx Pool. ResettingPool wraps a backing pool: it creates an
 * instance from its Factory when the backing pool is empty, and it runs its Resetter on each
 * released instance before passing it back. For Poolable objects it also sets the recycled flag in
 * their PoolState, false on acquire and true on release. The static helpers choose the backing
 * pool and the resetter: a bounded SimplePool with the shared no-op resetter, or list pools whose
 * resetter clears the list.
 */
package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

public final class FactoryPools {
  public interface Factory<T> {
    T create();
  }

  public interface Resetter<T> {
    void reset(T obj);
  }

  public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override public void reset(Object object) {
    }
  };

  public static <T extends Poolable> Pool<T> createPool(Pool<T> pool, Factory<T> factory) {
    return wrapPool(pool, factory, FactoryPools.<T>noOpResetter());
  }

  public static <T> Pool<T> wrapPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new ResettingPool<T>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  public static <T> Resetter<T> noOpResetter() {
    // Type erasure makes this cast unchecked; one shared instance can serve every T because its
    // reset never touches the argument.
    return (Resetter<T>) NO_OP_RESETTER;
  }


  // region convenience shortcut methods

  public static <T extends Poolable> Pool<T> createBoundedPool(int poolSize, Factory<T> factory) {
    // poolSize caps only how many released instances are kept; SimplePool throws
    // IllegalArgumentException for a size of zero or less.
    return createPool(new SimplePool<T>(poolSize), factory);
  }

  public static <T> Pool<List<T>> createDefaultListPool() {
    return createListPool(20);
  }

  public static <T> Pool<List<T>> createListPool(int poolSize) {
    return wrapPool(
      new SimplePool<List<T>>(poolSize),
      new Factory<List<T>>() {
        @Override
        public List<T> create() {
          return new ArrayList<T>();
        }
      },
      new Resetter<List<T>>() {
        @Override
        public void reset(List<T> list) {
          list.clear();
        }
      }
    );
  }

  // endregion

  public interface Poolable {
    PoolState getPoolState();
  }

  public static final class ResettingPool<T> implements Pool<T> {
    public final Pool<T> delegate;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public ResettingPool(Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
      this.delegate = delegate;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = delegate.acquire();

      // An empty SimplePool returns null, so a fresh instance is built; the total number created
      // is therefore unbounded.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }

      if (result instanceof Poolable) {
        ((Poolable) result).getPoolState().setRecycled(false /*isRecycled*/);
      }

      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getPoolState().setRecycled(true /*isRecycled*/);
      }
      // The reset runs before the delegate release, so even when a full SimplePool returns false,
      // the instance has already been cleared and marked recycled.
      resetter.reset(instance);
      return delegate.release(instance);
    }
  }
}
