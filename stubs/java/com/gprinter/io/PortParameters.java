// Stand-in for the Gprinter SDK class com.gprinter.io.PortParameters: the settings of one printer
// port (type 2 USB, 3 network, 4 Bluetooth) that the caller passes to the print service.
package com.gprinter.io;

public class PortParameters {
    private int portType = 0;
    private String bluetoothAddr = "";
    private String ipAddr = "";
    private int portNumber = 0;
    private String usbDeviceName = "";
    private boolean portOpenState = false;

    public void setPortType(int portType) {
        this.portType = portType;
    }

    public int getPortType() {
        return portType;
    }

    public void setBluetoothAddr(String bluetoothAddr) {
        this.bluetoothAddr = bluetoothAddr;
    }

    public String getBluetoothAddr() {
        return bluetoothAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public String getUsbDeviceName() {
        return usbDeviceName;
    }

    public boolean getPortOpenState() {
        return portOpenState;
    }
}
