/*
 * Checks that LayoutCell.pad with two values puts the first on top and bottom and the second on
 * left and right, while the preferred width and height keep setDefaults' shared slot objects.
 */
package com.priledor.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LayoutCellTest {
	@Test
	public void padSetsTheFourSidesAndKeepsThePreferredSize() {
		LayoutCell cell = new LayoutCell();
		cell.setDefaults();
		cell.pad(2, 5);
		assertArrayEquals(new float[] { 2, 5, 2, 5 }, new float[] { ((FixedValue)cell.padTop).value,
			((FixedValue)cell.padLeft).value, ((FixedValue)cell.padBottom).value, ((FixedValue)cell.padRight).value }, 0);
		assertSame(LayoutValue.DEFAULT_PREF_WIDTH, cell.prefWidthValue);
		assertSame(LayoutValue.DEFAULT_PREF_HEIGHT, cell.prefHeightValue);
	}
}
