/*
 * Ends the current call through the telephony binder interface. endCallViaService looks up the
 * "phone" service by reflection on android.os.ServiceManager. It uses the local ITelephony
 * implementation when the binder lives in the same process, and otherwise wraps the binder in an
 * ITelephony.Stub.Proxy before calling endCall(). Reflection and remote failures reach the caller
 * as the declared checked exceptions.
 */
package phone.call;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import telephony.ITelephony;

public final class TelephonyServiceCaller {

    public final void endCallViaService()
            throws ClassNotFoundException, InvocationTargetException,
            IllegalAccessException, NoSuchMethodException, RemoteException {
        // 通过反射执行 getService("phone")
        Method getMethod = Class.forName("android.os.ServiceManager")
                .getMethod("getService", String.class);
        ITelephony telephony = null;
        IBinder binder = (IBinder) getMethod.invoke(null, Context.TELEPHONY_SERVICE);

        // 优先使用本地接口，否则用 binder 创建代理 → 调用 endCall()
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.android.internal.telephony.ITelephony");
            telephony = localInterface != null && localInterface instanceof ITelephony
                    ? (ITelephony) localInterface : new ITelephony.Stub.Proxy(binder);
        }
        telephony.endCall();
    }
}
