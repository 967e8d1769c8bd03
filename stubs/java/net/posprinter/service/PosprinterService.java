// Stand-in for the Xprinter SDK service net.posprinter.service.PosprinterService: a bound
// service whose binder (IMyBinder) holds one RFCOMM socket (SPP) to the printer's Bluetooth
// address, writes commands to it on a worker thread and reports results on the main thread.
package net.posprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs connect, disconnect and write tasks one at a time on a single-thread executor that shares
 * one volatile socket, and posts each task's outcome to its UiExecute callback on the main thread.
 * A failed write closes the socket, so later writes fail until connectBtPort runs again.
 * acceptdatafromprinter instead reads on its own thread from the socket held when it is called.
 */
public class PosprinterService extends Service {

    private static final String TAG = "PosprinterService";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.closePort();
        binder.worker.shutdownNow();
        super.onDestroy();
    }

    public class MyBinder extends Binder implements IMyBinder {

        private final ExecutorService worker = Executors.newSingleThreadExecutor();
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile BluetoothSocket socket;

        /**
         * Only Bluetooth connections exist in this stub, unlike the Xprinter SDK binder, which
         * also connects by USB and network.
         */
        @Override
        public void connectBtPort(final String bluetoothAddress, final UiExecute execute) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    closePort();
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter == null || !adapter.isEnabled() || bluetoothAddress == null
                            || !BluetoothAdapter.checkBluetoothAddress(bluetoothAddress.toUpperCase())) {
                        report(execute, false);
                        return;
                    }
                    try {
                        adapter.cancelDiscovery();
                        BluetoothSocket s = adapter.getRemoteDevice(bluetoothAddress.toUpperCase())
                                .createRfcommSocketToServiceRecord(SPP_UUID);
                        s.connect();
                        socket = s;
                        report(execute, true);
                    } catch (IOException | SecurityException e) {
                        Log.e(TAG, "connect " + bluetoothAddress, e);
                        report(execute, false);
                    }
                }
            });
        }

        @Override
        public void disconnectCurrentPort(final UiExecute execute) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    report(execute, closePort());
                }
            });
        }

        @Override
        public void write(final byte[] data, final UiExecute execute) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    report(execute, send(data));
                }
            });
        }

        /**
         * Reads what the printer sends back (e.g. automatic status) on its own thread: each
         * chunk received reports onsucess; a lost link or a closed port reports onfailed once.
         */
        @Override
        public void acceptdatafromprinter(final UiExecute execute) {
            final BluetoothSocket s = socket;
            if (s == null) {
                report(execute, false);
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[256];
                    try {
                        InputStream in = s.getInputStream();
                        while (in.read(buffer) > 0) {
                            report(execute, true);
                        }
                    } catch (IOException e) {
                        Log.d(TAG, "read stopped: " + e.getMessage());
                    }
                    report(execute, false);
                }
            }, TAG + "-read").start();
        }

        /**
         * Asks processData for the commands on the worker thread and sends them in list order.
         */
        @Override
        public void writeDataByYouself(final UiExecute execute, final ProcessData processData) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    List<byte[]> list;
                    try {
                        list = processData.processDataBeforeSend();
                    } catch (RuntimeException e) {
                        Log.e(TAG, "processDataBeforeSend", e);
                        report(execute, false);
                        return;
                    }
                    boolean ok = list != null;
                    if (ok) {
                        for (byte[] data : list) {
                            if (!send(data)) {
                                ok = false;
                                break;
                            }
                        }
                    }
                    report(execute, ok);
                }
            });
        }

        private boolean send(byte[] data) {
            BluetoothSocket s = socket;
            if (s == null || data == null) {
                return false;
            }
            try {
                OutputStream out = s.getOutputStream();
                out.write(data);
                out.flush();
                return true;
            } catch (IOException e) {
                Log.e(TAG, "write", e);
                closePort();
                return false;
            }
        }

        private boolean closePort() {
            BluetoothSocket s = socket;
            socket = null;
            if (s == null) {
                return false;
            }
            try {
                s.close();
                return true;
            } catch (IOException e) {
                Log.w(TAG, "close", e);
                return false;
            }
        }

        private void report(final UiExecute execute, final boolean success) {
            if (execute == null) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        execute.onsucess();
                    } else {
                        execute.onfailed();
                    }
                }
            });
        }
    }
}
