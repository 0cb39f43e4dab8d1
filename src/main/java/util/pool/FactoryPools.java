/*
 * Builds object pools on androidx Pools: a FactoryPool hands out recycled instances and creates
 * new ones through its Factory when none are idle. release runs the Resetter before storing an
 * instance, and Poolable instances have their PoolState marker set to released on release and
 * cleared on acquire. createPool pairs a synchronized pool with the no-op resetter.
 */
package util.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {

    public interface Factory<T> {
        /**Produces the new instance to add to the pool. **/
        T create();
    }

    public interface Resetter<T> {
        /**Called before an instance is returned to the pool to return the instance to a reset state.*/
        void reset(T t);
    }

    //<editor-fold desc="No-op Resetter">
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object> (){
                @Override
                public void reset(Object object) {
                    //Do nothing.
                }
            };
    //</editor-fold>

    public interface Poolable {
        PoolState.Marker getPoolState();
    }

    //<editor-fold desc="Static Methods">
    public static FactoryPool createPool(int size, Factory factory) {
        // size is the most idle instances kept and must be positive; SynchronizedPool guards
        // acquire and release with a lock.
        final Pools.SynchronizedPool pool = new Pools.SynchronizedPool(size);
        return new FactoryPool<Object>(pool, factory, NO_OP_RESETTER);
    }
    //</editor-fold>

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.SynchronizedPool pool, Factory factory,
                            Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool returns null, so a fresh instance is built by the factory.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().released = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().released = true;
            }
            resetter.reset(instance);
            // The resetter runs before this call, even when the pool is already full; in that case
            // release returns false and the instance is not kept.
            return pool.release(instance);
        }
    }
}
