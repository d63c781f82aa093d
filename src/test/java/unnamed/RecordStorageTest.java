/*
 * Saves and loads keyed values through RecordStorage, then opens the store directly to check the
 * records it holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * Job 14: "#key#value" records in the record store SMadsserver.
 */
public class RecordStorageTest
{
	@Test
	public void newKeysAppendSavedKeysAreOverwrittenMissingKeysLoadEmpty() throws Exception
	{
		GameHost.start();
		// saveValue returns an empty string for a new key and for an overwrite alike.
		assertEquals("", RecordStorage.saveValue("level", "3"));
		assertEquals("", RecordStorage.saveValue("sound", "on"));
		assertEquals("", RecordStorage.saveValue("level", "7"));
		assertEquals("7", RecordStorage.loadValue("level"));
		assertEquals("on", RecordStorage.loadValue("sound"));
		assertEquals("", RecordStorage.loadValue("missing"));
		// false forbids creating the store, so it must already exist; the level record was
		// rewritten in place, so two records remain.
		RecordStore store = RecordStore.openRecordStore("SMadsserver", false);
		assertEquals(2, store.getNumRecords());
		assertEquals("#level#7", new String(store.getRecord(1)));
		store.closeRecordStore();
	}
}
