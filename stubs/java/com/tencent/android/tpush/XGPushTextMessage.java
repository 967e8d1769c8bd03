// Stand-in for the Tencent XG push SDK class XGPushTextMessage: a pass-through message's title and
// content, as XGPushBaseReceiver reads them from the push broadcast.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String title;
    private final String content;

    XGPushTextMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
