// Stand-in for the ads SDK's service interface (shortened to b.b.b.a.e.a.ui2).
package b.b.b.a.e.a;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public interface ui2 {
    void p4(zj2.a_2 listener) throws RemoteException;

    void A4(sa adapterCreator) throws RemoteException;

    void G0() throws RemoteException;

    void h7(String appId, ObjectWrapper<?> task) throws RemoteException;

    void w3(uk2 configuration) throws RemoteException;
}
