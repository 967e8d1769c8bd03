// Stand-in for the Tencent XG push SDK class XGPushClickedResult (a clicked notification); our
// receiver only names the type.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
