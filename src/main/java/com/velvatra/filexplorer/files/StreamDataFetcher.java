/*
 * Supplies data for Glide loads in two modes chosen by sourceType. Type 0 decodes a String data
 * URL into an InputStream. Any other type opens a File, either as a ParcelFileDescriptor when the
 * options kind is 19 or as a FileInputStream otherwise. loadData stores what it opens in closeable
 * so cleanup can close it as the matching type. Both modes report DataSource.LOCAL, and cancel
 * does nothing.
 */
package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.DataSource;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class StreamDataFetcher implements DataFetcher {
	public final int sourceType;
	public final Object source;
	public final Object extra;
	public Closeable closeable;

	public StreamDataFetcher(Object source, Object extra, int sourceType) {
		this.sourceType = sourceType;
		this.source = source;
		this.extra = extra;
	}

	@Override
	public final Class getDataClass() {
		switch (this.sourceType) {
			case 0:
				return InputStream.class;
			default:
				// The same kind-19 test drives loadData and cleanup, so the declared class matches
				// what is opened and closed.
				switch (((FetchOptions) ((FetchKey) this.extra)).kind) {
					case 19:
						return ParcelFileDescriptor.class;
					default:
						return InputStream.class;
				}
		}
	}

	@Override
	public final void cancel() {
	}

	@Override
	public final void cleanup() {
		switch (this.sourceType) {
			case 0:
				if (this.closeable != null) {
					// Close failures are ignored, and a closeable left null by a failed load is
					// skipped.
					try {
						((InputStream) this.closeable).close();
					} catch (IOException ignored) {
					}
				}
				return;
			default:
				Closeable current = this.closeable;
				if (current != null) {
					try {
						switch (((FetchOptions) ((FetchKey) this.extra)).kind) {
							case 19:
								((ParcelFileDescriptor) current).close();
								break;
							default:
								((InputStream) current).close();
						}
					} catch (IOException ignored) {
					}
				}
		}
	}

	@Override
	public final DataSource getDataSource() {
		switch (this.sourceType) {
			case 0:
				return DataSource.LOCAL;
			default:
				return DataSource.LOCAL;
		}
	}

	@Override
	public final void loadData(TaskPriority priority, DataCallback callback) {
		switch (this.sourceType) {
			case 0:
				try {
					String url = (String) this.source;
					// A malformed data URL surfaces as an IllegalArgumentException and is passed
					// to onLoadFailed rather than thrown.
					InputStream stream = ZipEngine.decodeImageDataUrl(url);
					this.closeable = stream;
					callback.onDataReady(stream);
				} catch (IllegalArgumentException e) {
					callback.onLoadFailed(e);
				}
				return;
			default:
				try {
					FetchKey key = (FetchKey) this.extra;
					File file = (File) this.source;
					Closeable stream;
					switch (((FetchOptions) key).kind) {
						case 19:
							// A missing file makes either open call throw FileNotFoundException,
							// which is reported through onLoadFailed.
							stream = ParcelFileDescriptor.open(file, 268435456);
							break;
						default:
							stream = new FileInputStream(file);
					}

					this.closeable = stream;
					callback.onDataReady(stream);
				} catch (FileNotFoundException e) {
					callback.onLoadFailed(e);
				}
		}
	}
}
