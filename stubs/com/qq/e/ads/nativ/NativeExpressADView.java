// Stand-in for com.qq.e.ads.nativ.NativeExpressADView.
package com.qq.e.ads.nativ;

public class NativeExpressADView {
}
