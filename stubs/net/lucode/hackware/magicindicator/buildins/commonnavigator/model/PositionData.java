// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, hackware1993/MagicIndicator 1.7.0).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Holds only horizontal bounds. The library's PositionData also has top, bottom and content
 * bounds.
 */
public class PositionData {
    public int mLeft;
    public int mRight;

    public int width() {
        return mRight - mLeft;
    }
}
