// Stand-in for the Gprinter SDK class com.gprinter.command.GpCom: the result codes that the print
// service returns as ints (the ordinal of ERROR_CODE) and their texts.
package com.gprinter.command;

public class GpCom {

    public enum ERROR_CODE {
        SUCCESS, FAILED, INVALID_DEVICE_PARAMETERS, PORT_IS_NOT_OPEN, INVALID_PORT_NUMBER
    }

    public static String getErrorText(ERROR_CODE code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case INVALID_DEVICE_PARAMETERS:
                return "设备参数错误";
            case PORT_IS_NOT_OPEN:
                return "端口未打开";
            case INVALID_PORT_NUMBER:
                return "端口号错误";
            default:
                return "失败";
        }
    }
}
