/*
 * Runs one of several background jobs, chosen by taskType, and casts payload to the type that job
 * expects. The jobs are building a Result2, writing marked keys to a JSON file, delegating to a
 * ResultProvider, reading a cached JSON record, and cutting bitmaps from a crop layout or crop
 * view. The constructor fixes both fields, and each call() runs exactly one branch. A payload
 * whose type does not match its taskType fails with a ClassCastException.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallableTask implements Callable {
	public final int taskType;
	public final Object payload;

	public CallableTask(Object payload, int taskType) {
		this.taskType = taskType;
		this.payload = payload;
	}

	@Override
	public final Object call() throws IOException {
		switch (taskType) {
			case 0:
				ParamsHolder paramsHolder = (ParamsHolder) payload;
				return new Result2(paramsHolder);
			case 1:
				KeyStore keyStore = (KeyStore) payload;
				((AtomicReference) keyStore.pendingWrite).set(null);
				Map record = null;
				// The mark is tested and cleared under the store's lock in one step, so the map is
				// taken only while the keys are marked. The slower file write then runs outside
				// the lock.
				synchronized (keyStore) {
					if (((AtomicMarkableReference) keyStore.markedKeys).isMarked()) {
						record = (
								(KeyHolder) ((AtomicMarkableReference) keyStore.markedKeys)
										.getReference())
								.toMap();
						((AtomicMarkableReference) keyStore.markedKeys)
								.set((KeyHolder) ((AtomicMarkableReference) keyStore.markedKeys).getReference(),
										false);
					}
				}
				if (record != null) {
					FileStore2 fs2 = (FileStore2) keyStore.fileStore2;
					FileStore fileStoreRef = (FileStore) fs2.fileStore;
					// The target file is resolved from the store's name and either "internal-keys"
					// or "keys", depending on internalKeys.
					File saveFile = fileStoreRef.fileResolver.resolve(
							(String) fs2.name,
							keyStore.internalKeys ? "internal-keys" : "keys");
					BufferedWriter writer = null;
					try {
						String data = new JSONObject(record).toString();
						writer = new BufferedWriter(new OutputStreamWriter(
								new FileOutputStream(saveFile),
								FileStore.CHARSET));
						writer.write(data);
						writer.flush();
					} catch (Exception e) {
						// If serializing or writing fails in any way, the target file is deleted
						// rather than left with partial content.
						FileStore.deleteFile(saveFile);
					} finally {
						IoUtils.closeQuietly(writer);
					}
				}
				return null;
			case 2:
				return ((ResultProvider) this.payload).compute();
			case 3:
				return this.readCacheFile();
			case 4:
				CropPreviewHolder previewHolder = (CropPreviewHolder) payload;
				// Copies the layout's drawing cache into a mutable ARGB_8888 bitmap and cuts out a
				// rectangle the size of the image view, centred on the layout. For example, a
				// 1000x800 layout with a 600x400 image view gives a crop starting at x=200, y=200.
				Bitmap bitmap = previewHolder.cropLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
				int centerY = previewHolder.cropLayout.getHeight() / 2;
				int centerX = previewHolder.cropLayout.getWidth() / 2;
				int height = previewHolder.cropLayout.getBitmapHolderImageView().getHeight();
				int width = previewHolder.cropLayout.getBitmapHolderImageView().getWidth();
				return Bitmap.createBitmap(bitmap, centerX - width / 2, centerY - height / 2, width, height);
			default:
				CropHolder cropHolder = (CropHolder) payload;
				return cropHolder.cropView.getCroppedImage();
		}
	}

	/**
	 * Reads the whole file named by the FileDeleter payload while holding that object's lock, and
	 * parses it as a JSON CacheRecord. It returns null when the file is missing or is not valid
	 * JSON. Other IOExceptions propagate after the stream is closed.
	 */
	private CacheRecord readCacheFile() throws IOException {
		CacheRecord result = null;
		synchronized (((FileDeleter) this.payload)) {
			FileInputStream fis = null;
			try {
				fis = ((FileDeleter) this.payload).context
						.openFileInput(((FileDeleter) this.payload).fileName);
				int length = fis.available();
				byte[] buffer = new byte[length];
				fis.read(buffer, 0, length);
				String json = new String(buffer, "UTF-8");
				result = CacheRecord.fromJson(new JSONObject(json));
			} catch (JSONException | FileNotFoundException e) {
				// A missing or unreadable cache file yields no record.
			} finally {
				if (fis != null) {
					fis.close();
				}
			}
		}
		return result;
	}
}
