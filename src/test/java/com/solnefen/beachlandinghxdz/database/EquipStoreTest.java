/*
 * Checks the equipment store under Robolectric. It covers EquipDao seeding one row, EquipSnapshot
 * values that EquipState reads back after a reopen, and EquipProvider's update, query, insert and
 * delete on the same table. The before and after methods open and close the shared EquipDao
 * singleton around each test, and EquipState reads whatever row the DAO holds at that moment.
 */
package com.solnefen.beachlandinghxdz.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EquipStoreTest {
	private Context context;

	@Before
	public void open() {
		context = RuntimeEnvironment.getApplication();
		// EquipDao is a singleton, so each test opens it here and closes it afterwards.
		EquipDao.getInstance().init(context);
	}

	@After
	public void close() {
		EquipDao.getInstance().close();
	}

	@Test
	public void seedsOneRowOnce() {
		// A second init on an open store adds no second row.
		EquipDao.getInstance().init(context);
		assertEquals(1, EquipDao.getInstance().queryEquip(null).getCount());
		EquipState state = new EquipState(context);
		assertEquals(1, state.getBomb());
		assertEquals(1, state.getUsedExperienceCard());
		assertFalse(state.hasUsedCannon());
	}

	@Test
	public void snapshotIsReadBackAfterReopen() {
		EquipSnapshot snapshot = new EquipSnapshot(context);
		// The negative blood pack count reads back as 0.
		snapshot.setBloodPack(-2);
		snapshot.setBomb(4);
		snapshot.setUsedExperienceCard(3);
		// Setting the experience card to 2 after 3 leaves 3 stored, as the read below shows.
		snapshot.setUsedExperienceCard(2);
		snapshot.save();
		// Closing and reopening makes EquipState read what save wrote to the database.
		EquipDao.getInstance().close();
		EquipDao.getInstance().init(context);
		EquipState state = new EquipState(context);
		assertEquals(0, state.getBloodPack());
		assertEquals(4, state.getBomb());
		assertEquals(3, state.getUsedExperienceCard());
	}

	@Test
	public void providerUpdatesAndQueriesTheRow() {
		// Registers the provider under the package's authority, so that getContentResolver reaches
		// it.
		Robolectric.setupContentProvider(EquipProvider.class, "com.solnefen.beachlandinghxdz");
		ContentValues values = new ContentValues();
		values.put("bomb", 7);
		// The update reports one row changed, and EquipState sees the new bomb count through the
		// DAO.
		assertEquals(1, context.getContentResolver().update(EquipProvider.CONTENT_URI, values, null, null));
		Cursor cursor = context.getContentResolver().query(EquipProvider.CONTENT_URI, new String[] { "bomb" }, null, null, null);
		cursor.moveToFirst();
		assertEquals(7, cursor.getInt(0));
		assertEquals(7, new EquipState(context).getBomb());
	}

	@Test
	public void providerInsertsAndDeletesRows() {
		Robolectric.setupContentProvider(EquipProvider.class, "com.solnefen.beachlandinghxdz");
		ContentValues values = new ContentValues();
		values.put("bomb", 9);
		// insert returns CONTENT_URI itself rather than a per-row URI, and the table now has two
		// rows.
		assertEquals(EquipProvider.CONTENT_URI, context.getContentResolver().insert(EquipProvider.CONTENT_URI, values));
		assertEquals(2, EquipDao.getInstance().queryEquip(null).getCount());
		// Deleting by selection removes only the inserted row. EquipState then reads the seeded
		// row's bomb count of 1.
		assertEquals(1, context.getContentResolver().delete(EquipProvider.CONTENT_URI, "bomb = ?", new String[] { "9" }));
		assertEquals(1, EquipDao.getInstance().queryEquip(null).getCount());
		assertEquals(1, new EquipState(context).getBomb());
	}
}
