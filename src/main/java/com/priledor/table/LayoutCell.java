/*
 * Holds the layout settings of one table cell, plus the sizes worked out for it. Each setting is a
 * boxed field where null means unset. setDefaults fills in base values, merge copies only the
 * non-null settings of another cell over this one, and clearSizes nulls them all again, so a cell
 * can be built by layering defaults and overrides. The fluent setters return the cell for
 * chaining. reset detaches the widget and table without touching the settings. The plain float
 * fields hold measured sizes and bounds; setBounds and setPrefHeight fill some of them, and the
 * getters read them back.
 */
package com.priledor.table;

/**
 * 表格的单元格实体。
 * 每个单元格包含位置信息、尺寸信息、对齐方式、
 * 内边距、填充和跨度等属性。
 */
public final class LayoutCell {
    /**
     * -1 marks a cell with no index yet; reset puts it back to -1.
     */
    int index = -1;
    Float fillXValue;
    Float fillYValue;
    Integer alignValue;
    Integer colspanValue;
    int colspan;
    Boolean hidden;
    Boolean disabled;
    Object widget;
    /**
     * Private, so setTable is the only way to set it; attachToTable dereferences it and throws a
     * NullPointerException if setTable has not run.
     */
    private LayoutTable table;
    LayoutValue padTop;
    LayoutValue padLeft;
    LayoutValue padBottom;
    LayoutValue padRight;
    LayoutValue prefWidthValue;
    LayoutValue prefHeightValue;
    LayoutValue spaceTop;
    LayoutValue spaceLeft;
    LayoutValue spaceBottom;
    LayoutValue spaceRight;
    LayoutValue minWidthValue;
    LayoutValue maxWidthValue;
    LayoutValue minHeightValue;
    LayoutValue maxHeightValue;
    Integer expandX;
    Integer expandY;
    int align;
    Boolean expandable;
    float minWidth;
    float minHeight;
    float prefWidth;
    float prefHeight;
    float layoutX;
    float layoutY;
    float layoutWidth;
    float layoutHeight;
    boolean fillX;

    /**
     * Hands this cell to the table's toolkit with a null third argument and returns the cell;
     * setTable must have been called first.
     */
    public final LayoutCell attachToTable() {
        table.toolkit.setWidget(table, this, null);
        return this;
    }

    /**
     * Negative spacing is rejected before any field changes, so a failed call leaves the cell as
     * it was.
     */
    public final LayoutCell space(float f) {
        if (f < 0.0f) {
            throw new IllegalArgumentException("space cannot be < 0.");
        }
        // All four sides share one FixedValue object.
        FixedValue nVar = new FixedValue(f);
        this.spaceBottom = nVar;
        this.spaceRight = nVar;
        this.spaceLeft = nVar;
        this.spaceTop = nVar;
        return this;
    }

    /**
     * The first argument pads top and bottom, the second left and right: pad(4, 8) gives 4 above
     * and below and 8 at each side.
     */
    public final LayoutCell pad(float f, float f2) {
        FixedValue nVar = new FixedValue(f);
        FixedValue nVar2 = new FixedValue(f2);
        this.padTop = nVar;
        this.padLeft = nVar2;
        this.padBottom = nVar;
        this.padRight = nVar2;
        return this;
    }

    /**
     * Stores its arguments as preferred width, preferred height, minimum width and minimum height,
     * in that order, not as a position and size.
     */
    public final void setBounds(float f, float f2, float f3, float f4) {
        this.prefWidth = f;
        this.prefHeight = f2;
        this.minWidth = f3;
        this.minHeight = f4;
    }

    public final void setTable(LayoutTable aVar) {
        this.table = aVar;
    }

    /**
     * Copies each non-null setting of the given cell over this one and leaves the rest alone, so a
     * null in the source never erases a value here; a null argument does nothing. The plain
     * fields, the widget and the table are not copied. Because setDefaults leaves hidden and
     * disabled null, merging a defaults cell never changes those two.
     */
    final void merge(LayoutCell layoutCell) {
        if (layoutCell != null) {
            if (layoutCell.padTop != null) {
                this.padTop = layoutCell.padTop;
            }
            if (layoutCell.padLeft != null) {
                this.padLeft = layoutCell.padLeft;
            }
            if (layoutCell.padBottom != null) {
                this.padBottom = layoutCell.padBottom;
            }
            if (layoutCell.padRight != null) {
                this.padRight = layoutCell.padRight;
            }
            if (layoutCell.prefWidthValue != null) {
                this.prefWidthValue = layoutCell.prefWidthValue;
            }
            if (layoutCell.prefHeightValue != null) {
                this.prefHeightValue = layoutCell.prefHeightValue;
            }
            if (layoutCell.spaceTop != null) {
                this.spaceTop = layoutCell.spaceTop;
            }
            if (layoutCell.spaceLeft != null) {
                this.spaceLeft = layoutCell.spaceLeft;
            }
            if (layoutCell.spaceBottom != null) {
                this.spaceBottom = layoutCell.spaceBottom;
            }
            if (layoutCell.spaceRight != null) {
                this.spaceRight = layoutCell.spaceRight;
            }
            if (layoutCell.minWidthValue != null) {
                this.minWidthValue = layoutCell.minWidthValue;
            }
            if (layoutCell.maxWidthValue != null) {
                this.maxWidthValue = layoutCell.maxWidthValue;
            }
            if (layoutCell.minHeightValue != null) {
                this.minHeightValue = layoutCell.minHeightValue;
            }
            if (layoutCell.maxHeightValue != null) {
                this.maxHeightValue = layoutCell.maxHeightValue;
            }
            if (layoutCell.fillXValue != null) {
                this.fillXValue = layoutCell.fillXValue;
            }
            if (layoutCell.fillYValue != null) {
                this.fillYValue = layoutCell.fillYValue;
            }
            if (layoutCell.colspanValue != null) {
                this.colspanValue = layoutCell.colspanValue;
            }
            if (layoutCell.expandX != null) {
                this.expandX = layoutCell.expandX;
            }
            if (layoutCell.expandY != null) {
                this.expandY = layoutCell.expandY;
            }
            if (layoutCell.expandable != null) {
                this.expandable = layoutCell.expandable;
            }
            if (layoutCell.alignValue != null) {
                this.alignValue = layoutCell.alignValue;
            }
            if (layoutCell.hidden != null) {
                this.hidden = layoutCell.hidden;
            }
            if (layoutCell.disabled != null) {
                this.disabled = layoutCell.disabled;
            }
        }
    }

    public final LayoutCell setMaxWidth(float f) {
        this.maxWidthValue = new FixedValue(f);
        return this;
    }

    public final Object getWidget() {
        return this.widget;
    }

    /**
     * Sets both fill fractions to 1 and leaves expand as it was; the plain fillX flag is not set.
     */
    public final LayoutCell fill() {
        this.fillXValue = Float.valueOf(1.0f);
        this.fillYValue = Float.valueOf(1.0f);
        return this;
    }

    public final void setPrefHeight(float f) {
        this.prefHeight = f;
    }

    /**
     * Sets both expand weights to 1; fill is left as it was.
     */
    public final LayoutCell expand() {
        this.expandX = 1;
        this.expandY = 1;
        return this;
    }

    /**
     * An unset flag counts as false.
     */
    public final boolean isExpandable() {
        return this.expandable != null && this.expandable.booleanValue();
    }

    public final float getPrefWidth() {
        return this.prefWidth;
    }

    public final float getPrefHeight() {
        return this.prefHeight;
    }

    public final float getMinWidth() {
        return this.minWidth;
    }

    public final float getMinHeight() {
        return this.minHeight;
    }

    /**
     * Nulls the same settings that merge copies, so this cell then overrides nothing when it is
     * merged into another; the widget, the table and the measured sizes are kept.
     */
    public final void clearSizes() {
        this.padTop = null;
        this.padLeft = null;
        this.padBottom = null;
        this.padRight = null;
        this.prefWidthValue = null;
        this.prefHeightValue = null;
        this.spaceTop = null;
        this.spaceLeft = null;
        this.spaceBottom = null;
        this.spaceRight = null;
        this.minWidthValue = null;
        this.maxWidthValue = null;
        this.minHeightValue = null;
        this.maxHeightValue = null;
        this.fillXValue = null;
        this.fillYValue = null;
        this.colspanValue = null;
        this.expandX = null;
        this.expandY = null;
        this.expandable = null;
        this.alignValue = null;
        this.hidden = null;
        this.disabled = null;
    }

    /**
     * Clears the widget, table, index and fillX but leaves every boxed setting as it is; call
     * clearSizes as well to wipe those.
     */
    public final void reset() {
        this.widget = null;
        this.table = null;
        this.fillX = false;
        this.index = -1;
    }

    /**
     * Fills every setting except hidden and disabled with a base value: zero fill and expand, a
     * colspan of 1, an align of 1, not expandable, and the shared LayoutValue defaults for
     * padding, preferred size, spacing and size limits.
     */
    final void setDefaults() {
        this.padTop = LayoutValue.DEFAULT_PAD_TOP;
        this.padLeft = LayoutValue.DEFAULT_PAD_LEFT;
        this.padBottom = LayoutValue.DEFAULT_PAD_BOTTOM;
        this.padRight = LayoutValue.DEFAULT_PAD_RIGHT;
        this.prefWidthValue = LayoutValue.DEFAULT_PREF_WIDTH;
        this.prefHeightValue = LayoutValue.DEFAULT_PREF_HEIGHT;
        this.spaceTop = LayoutValue.DEFAULT;
        this.spaceLeft = LayoutValue.DEFAULT;
        this.spaceBottom = LayoutValue.DEFAULT;
        this.spaceRight = LayoutValue.DEFAULT;
        this.minWidthValue = LayoutValue.DEFAULT;
        this.maxWidthValue = LayoutValue.DEFAULT;
        this.minHeightValue = LayoutValue.DEFAULT;
        this.maxHeightValue = LayoutValue.DEFAULT;
        this.fillXValue = Float.valueOf(0.0f);
        this.fillYValue = Float.valueOf(0.0f);
        this.colspanValue = 1;
        this.expandX = 0;
        this.expandY = 0;
        this.expandable = false;
        this.alignValue = 1;
        this.hidden = null;
        this.disabled = null;
    }
}
