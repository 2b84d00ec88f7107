package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Stand-in for the device's media store, for runs and tests off a device: registered under the
 * "media" authority, it answers MediaStore.Audio queries with the files of one folder. DATA is a
 * file's path, DISPLAY_NAME its name and DURATION its length in milliseconds read from its WAV
 * header (null for a file that is not a WAV file).
 */
public final class AudioMediaProvider extends ContentProvider {
	/**
	 * The folder whose files are the device's audio.
	 */
	public static File folder;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Selection, its arguments and sortOrder are ignored and rows are always sorted by path,
		// whereas the device's media store filters and orders by them.
		MatrixCursor cursor = new MatrixCursor(projection);
		File[] files = folder == null ? null : folder.listFiles(File::isFile);
		if (files == null) {
			return cursor;
		}
		Arrays.sort(files);
		for (File file : files) {
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				if (MediaStore.MediaColumns.DATA.equals(projection[i])) {
					row[i] = file.getAbsolutePath();
				} else if (MediaStore.MediaColumns.DISPLAY_NAME.equals(projection[i])) {
					row[i] = file.getName();
				} else if (MediaStore.Audio.Media.DURATION.equals(projection[i])) {
					Long duration = durationMillis(file);
					row[i] = duration == null ? null : String.valueOf(duration);
				}
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	/**
	 * The length of a WAV file in milliseconds (data size over byte rate), or null when the file
	 * has no readable RIFF/WAVE header with fmt and data chunks.
	 */
	public static Long durationMillis(File file) {
		// Only WAV headers give a duration here; the device's media store also reports one for
		// other formats it indexes, such as MP3.
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			byte[] id = new byte[4];
			in.readFully(id);
			if (!"RIFF".equals(new String(id, "US-ASCII"))) {
				return null;
			}
			in.skipBytes(4);
			in.readFully(id);
			if (!"WAVE".equals(new String(id, "US-ASCII"))) {
				return null;
			}
			long byteRate = 0;
			while (true) {
				in.readFully(id);
				long size = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
				String chunk = new String(id, "US-ASCII");
				if (chunk.equals("fmt ")) {
					in.skipBytes(8);
					byteRate = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
					in.seek(in.getFilePointer() + size - 12 + (size & 1));
				} else if (chunk.equals("data")) {
					return byteRate == 0 ? null : size * 1000 / byteRate;
				} else {
					in.seek(in.getFilePointer() + size + (size & 1));
				}
			}
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Inserts are dropped, while the media store adds a row and returns its Uri.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
