// Stand-in for the Xprinter SDK interface net.posprinter.posprinterface.UiExecute: result
// callback of an IMyBinder task, called on the main thread.
package net.posprinter.posprinterface;

public interface UiExecute {
    void onsucess();

    void onfailed();
}
