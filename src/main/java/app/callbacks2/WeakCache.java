/*
 * Works in one of two modes fixed by the constructor argument. With 2 it is a greenDAO
 * IdentityScope: a HashMap from key to WeakReference guarded by a ReentrantLock, where the locking
 * methods wrap the NoLock ones and lock/unlock let callers batch several NoLock calls under one
 * hold. With any other value, lock holds an ArrayMap of per-key bucket pairs served by
 * getOrCreateBucket. Calling a method of the other mode fails with ClassCastException.
 */
package app.callbacks2;

import androidx.collection.ArrayMap;
import android.util.Pair;
import org.greenrobot.greendao.identityscope.IdentityScope;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class WeakCache implements IdentityScope
{
   /**
    * Returns the same pair of lists for a key on every call, creating and storing two empty
    * ArrayLists the first time; a stored null is treated as absent.
    */
   public final Pair getOrCreateBucket(final Object key)
   {
      Pair bucket = (Pair) ((ArrayMap) lock).getOrDefault(key, null);
      if(null != bucket)
         return bucket;

      // no list/no bucket exists -- obj create...
      bucket = new Pair<>(new ArrayList<>(), new ArrayList<>());
      ((ArrayMap) lock).put(key, bucket);
      return bucket;
   }

   public final Object map;
   public final Object lock;

   public WeakCache(int i)
   {
      switch(i){
         case 2:{
            this.map = new HashMap();
            this.lock = new ReentrantLock();
            break;
         }
         default:{
            this.map = new Object();
            this.lock = new ArrayMap<>();
            break;
         }
      }
   }

   @Override public void reserveRoom(final int level){}

   @Override
   public void clear()
   {
      ((ReentrantLock)lock).lock();
      try {
         ((HashMap)map).clear();
      } finally {
         ((ReentrantLock)lock).unlock();
      }
   }

   @Override public void lock(){ ((ReentrantLock)lock).lock(); }
   @Override public void unlock(){ ((ReentrantLock)lock).unlock(); }

   /**
    * Caller must hold lock(). The value is kept only weakly, so a later get may return null once
    * it is collected.
    */
   @Override public void putNoLock(Object obj, Object obj2){ ((HashMap) map).put(obj, new WeakReference(obj2)); }
   @Override
   public Object getNoLock(Object obj)
   {
      // Null both when the key was never stored and when its referent has been collected.
      final Reference weakrefrence = (Reference) ((HashMap) map).get(obj);
      if (weakrefrence != null)
         return weakrefrence.get();

      return null;
   }
   @Override
   public void put(Object key, Object value)
   {
      ((ReentrantLock)lock).lock();
      try {
         ((HashMap)map).put(key, new WeakReference(value));
      } finally {
         ((ReentrantLock)lock).unlock();
      }
   }
   @Override
   public Object get(Object key)
   {
      ((ReentrantLock)lock).lock();
      try {
         return getNoLock(key);
      } finally {
         ((ReentrantLock)lock).unlock();
      }
   }
   @Override
   public boolean detach(Object key, Object value)
   {
      ((ReentrantLock)lock).lock();
      try {
         // Only an entry still holding this value is dropped.
         if (get(key) != value || value == null)
            return false;
         remove(key);
         return true;
      } finally {
         ((ReentrantLock)lock).unlock();
      }
   }
   @Override
   public void remove(Iterable keys)
   {
      ((ReentrantLock)lock).lock();
      try {
         for (Object key : keys)
            ((HashMap)map).remove(key);
      } finally {
         ((ReentrantLock)lock).unlock();
      }
   }
   @Override
   public void remove(Object key)
   {
      ReentrantLock reentrantLock = (ReentrantLock)lock;
      reentrantLock.lock();
      try {
         ((HashMap)map).remove(key);
      } finally {
         reentrantLock.unlock();
      }
   }
}
