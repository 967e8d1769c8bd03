// Stand-in for the Xprinter SDK interface net.posprinter.posprinterface.ProcessData: supplies
// the command byte arrays that IMyBinder.writeDataByYouself sends, in order.
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
