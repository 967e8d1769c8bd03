// Stand-in for the Gprinter SDK AIDL interface com.gprinter.aidl.GpService: the print service's
// binder interface. Commands travel as Base64 text; results are GpCom.ERROR_CODE ordinals.
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GpService extends IInterface {

    int openPort(int id, int portType, String address, int portNumber) throws RemoteException;

    void closePort(int id) throws RemoteException;

    /** 0 when the port is closed, 3 when it is connected. */
    int getPrinterConnectStatus(int id) throws RemoteException;

    /** 0 for ESC/POS, 1 for TSC. */
    int getPrinterCommandType(int id) throws RemoteException;

    int sendEscCommand(int id, String base64) throws RemoteException;

    int sendTscCommand(int id, String base64) throws RemoteException;

    /** The service runs in the app's own process, so the binder is the service's Stub itself. */
    abstract class Stub extends Binder implements GpService {
        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GpService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return (local instanceof GpService) ? (GpService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
