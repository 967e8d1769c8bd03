// Stand-in for the Gprinter SDK service com.gprinter.service.GpPrintService: keeps numbered printer
// ports; a Bluetooth port (type 4) is an RFCOMM socket to the printer's SPP service, and commands
// sent as Base64 are decoded and written to it.
package com.gprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;

import java.io.IOException;
import java.util.UUID;

/**
 * Keeps up to four Bluetooth RFCOMM sockets indexed by port id, and each binder call returns a
 * GpCom error-code ordinal. openPort connects on the caller's thread and replaces any socket
 * already held for that id. The send path decodes the Base64 command and writes it without reading
 * any printer reply.
 */
public class GpPrintService extends Service {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int PORT_TYPE_BLUETOOTH = 4;
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTED = 3;
    private static final int COMMAND_TSC = 1;
    private static final int MAX_PORTS = 4;

    private final BluetoothSocket[] sockets = new BluetoothSocket[MAX_PORTS];

    private final GpService.Stub binder = new GpService.Stub() {
        @Override
        public int openPort(int id, int portType, String address, int portNumber) {
            if (id < 0 || id >= MAX_PORTS) {
                return GpCom.ERROR_CODE.INVALID_PORT_NUMBER.ordinal();
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Only Bluetooth ports are accepted in this stub, unlike the Gprinter SDK, which also
            // opens USB and Ethernet ports.
            if (portType != PORT_TYPE_BLUETOOTH || adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
                return GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS.ordinal();
            }
            close(id);
            BluetoothSocket socket = null;
            try {
                socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                synchronized (sockets) {
                    sockets[id] = socket;
                }
                return GpCom.ERROR_CODE.SUCCESS.ordinal();
            } catch (IOException e) {
                closeQuietly(socket);
                return GpCom.ERROR_CODE.FAILED.ordinal();
            }
        }

        @Override
        public void closePort(int id) {
            close(id);
        }

        @Override
        public int getPrinterConnectStatus(int id) {
            BluetoothSocket socket = socket(id);
            return socket != null && socket.isConnected() ? STATE_CONNECTED : STATE_NONE;
        }

        /** The Bluetooth label printers this service drives take TSC. */
        @Override
        public int getPrinterCommandType(int id) {
            return COMMAND_TSC;
        }

        @Override
        public int sendEscCommand(int id, String base64) {
            return send(id, base64);
        }

        @Override
        public int sendTscCommand(int id, String base64) {
            return send(id, base64);
        }
    };

    private void close(int id) {
        if (id < 0 || id >= MAX_PORTS) {
            return;
        }
        synchronized (sockets) {
            closeQuietly(sockets[id]);
            sockets[id] = null;
        }
    }

    private BluetoothSocket socket(int id) {
        if (id < 0 || id >= MAX_PORTS) {
            return null;
        }
        synchronized (sockets) {
            return sockets[id];
        }
    }

    private int send(int id, String base64) {
        BluetoothSocket socket = socket(id);
        if (socket == null) {
            return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
        }
        try {
            socket.getOutputStream().write(Base64.decode(base64, Base64.DEFAULT));
            socket.getOutputStream().flush();
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        } catch (IOException | IllegalArgumentException e) {
            return GpCom.ERROR_CODE.FAILED.ordinal();
        }
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < MAX_PORTS; i++) {
            close(i);
        }
        super.onDestroy();
    }
}
