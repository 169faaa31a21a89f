package com.priledor.table;

/**
 * 单元格的尺寸或边距值。
 * The DEFAULT_* slots stand for the widget's own sizes, which LayoutCell only stores; DEFAULT is
 * zero.
 */
public abstract class LayoutValue {
    /**
     * Each slot is its own instance though all hold 0; cells and tests tell the slots apart by
     * identity (assertSame), not by value.
     */
    public static final LayoutValue DEFAULT = new FixedValue(0);
    public static final LayoutValue DEFAULT_PAD_TOP = new FixedValue(0);
    public static final LayoutValue DEFAULT_PAD_LEFT = new FixedValue(0);
    public static final LayoutValue DEFAULT_PAD_BOTTOM = new FixedValue(0);
    public static final LayoutValue DEFAULT_PAD_RIGHT = new FixedValue(0);
    public static final LayoutValue DEFAULT_PREF_WIDTH = new FixedValue(0);
    public static final LayoutValue DEFAULT_PREF_HEIGHT = new FixedValue(0);
}

/**
 * 固定值。
 */
final class FixedValue extends LayoutValue {
    /**
     * Read directly by callers, such as LayoutCellTest after a cast.
     */
    final float value;

    FixedValue(float value) {
        this.value = value;
    }
}

/**
 * 单元格所在的表格，由它的工具包挂接控件。
 */
class LayoutTable {
    LayoutToolkit toolkit;
}

/**
 * 表格工具包。
 */
interface LayoutToolkit {
    void setWidget(LayoutTable table, LayoutCell cell, Object widget);
}
