// Stand-in for the Zicox SDK class zpSDK.zpSDK.zpSDK: the older name of the same static driver;
// closing through it closes the connection that zpSDK_2 holds.
package zpSDK.zpSDK;

public class zpSDK {
    public static void zp_close() {
        zpSDK_2.zp_close();
    }
}
