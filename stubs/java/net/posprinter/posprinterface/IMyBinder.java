// Stand-in for the Xprinter SDK interface net.posprinter.posprinterface.IMyBinder: the binder
// PosprinterService returns; tasks run in order on one worker thread and report through UiExecute.
package net.posprinter.posprinterface;

public interface IMyBinder {
    void connectBtPort(String bluetoothAddress, UiExecute execute);

    void disconnectCurrentPort(UiExecute execute);

    void write(byte[] data, UiExecute execute);

    void acceptdatafromprinter(UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);
}
