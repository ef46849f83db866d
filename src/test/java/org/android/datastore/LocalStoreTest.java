package org.android.datastore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.privevio.activity.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The saved game: a status array comes back as last saved, and nothing comes back for a name never
 * saved.
 */
@RunWith(GameRunner.class)
public class LocalStoreTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void aSavedStatusComesBackAsLastSaved() {
		LocalStore.putObject("status", new int[] { 1, 3, 0, 0, 1, 0 }, context);
		LocalStore.putObject("status", new int[] { 5, 2, 42, 1200, 3, 7 }, context);
		assertArrayEquals(new int[] { 5, 2, 42, 1200, 3, 7 }, (int[]) LocalStore.getObject("status", context));
	}

	@Test
	public void aNameNeverSavedGivesNull() {
		assertNull(LocalStore.getObject("never", context));
	}
}
