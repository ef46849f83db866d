package org.android.datastore;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable values, such as the game status array, in the app's private files, one file
 * per name.
 */
public class LocalStore {

	/**
	 * Writes value under name, replacing what was saved before.
	 */
	public static void putObject(String name, Object value, Context context) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
			out.writeObject(value);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the value saved under name, or null when nothing was saved or it cannot be read.
	 */
	public static Object getObject(String name, Context context) {
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(name));
			Object value = in.readObject();
			in.close();
			return value;
		} catch (FileNotFoundException e) {
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
