// Stand-in for the Tencent XG push SDK class XGPushShowedResult (a shown notification); our
// receiver only names the type.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
