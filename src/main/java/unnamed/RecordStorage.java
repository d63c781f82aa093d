/*
 * Keeps string values by key in the RMS record store storeName, one record per entry written as
 * "#key#value". loadValue scans all records for "#key#" and returns the text after it. saveValue
 * rewrites every matching record and calls appendRecord when none matches. Each call opens the
 * store, creating it if absent, and closes it before a normal return.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStorage 
{
	private static String storeName = "SMadsserver";
	private static RecordStore recordStore;
	public static String loadValue(String key) 
	{
		String inputText = "";
		try 
		{
			recordStore = RecordStore.openRecordStore(storeName, true);
			// Reads ids 1 up to the record count. Each match overwrites inputText, so the highest
			// matching id wins, and no match gives an empty string.
			for (int i = 1; i <= recordStore.getNumRecords(); i++)
			{
				String searchStr = "#" + key + "#";
				byte[] recData = recordStore.getRecord(i);
				String valueStr = new String(recData);
				if (valueStr.indexOf(searchStr) >= 0) 
				{
					inputText = valueStr.substring(valueStr.indexOf(searchStr) + searchStr.length());
				}
			}
			recordStore.closeRecordStore();
		} 
		catch (RecordStoreException e) 
		{
			return "";
		} 
		return inputText;
	}
	
	
	
	
public static String saveValue(String key, String value) 
{
	String existValue = "";
	
	try 
	{
		recordStore = RecordStore.openRecordStore(storeName, true);
		for (int i = 1; i <= recordStore.getNumRecords(); i++) 
		{
			String searchStr = "#" + key + "#";
			byte[] recData = recordStore.getRecord(i);
			String valueStr = new String(recData);

			if (valueStr.indexOf(searchStr) >= 0) 
			{
				existValue = "#" + key + "#" + value;
				byte[] recordData = existValue.getBytes();
				recordStore.setRecord(i, recordData, 0, recordData.length);
			}
		}
		recordStore.closeRecordStore();
		// existValue still holds its initial literal only when no record matched.
		if (existValue == "")
		{
			return appendRecord(key, value);
		}
	} 
	catch (RecordStoreException e) 
	{
		return e.getMessage();
	}
	return "";
}
private static String appendRecord(String key, String value) {
	try {
		recordStore = RecordStore.openRecordStore(storeName, true);
		String inputStr = "#" + key + "#" + value;
		byte[] recData = inputStr.getBytes();
		recordStore.addRecord(recData, 0, recData.length);
		recordStore.closeRecordStore();
	} catch (RecordStoreException e) {
		return e.getMessage();
	}
	return "";

}


}
