/*
 * One image or video row from MediaStore: its row id, a content Uri built from that id, the file
 * path, the modification date, and a type of 0 for images or 1 for videos.
 */
package com.zennelia.util.media;

import android.net.Uri;

public class MediaItem {
		private long id;
		private Uri uri;
		private int type;
		private long dateModified;
		private String path;
		public long getId() {
			return id;
		}
		public void setType(int type) {
			this.type = type;
		}
		public void setId(long id) {
			this.id = id;
		}
		public void setUri(Uri uri) {
			this.uri = uri;
		}
		public void setPath(String path) {
			this.path = path;
		}
		public Uri getUri() {
			return uri;
		}
		public void setDateModified(long dateModified) {
			this.dateModified = dateModified;
		}
		public String getPath() {
			return path;
		}
		
	}
