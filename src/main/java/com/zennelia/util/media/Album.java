/*
 * Holds one media bucket's summary as MediaQuery builds it: bucket id, display name, a file path,
 * a thumbnail path, a date, an item count and a type, which is 0 for images and 1 for videos.
 */
package com.zennelia.util.media;

public class Album {
		private String bucketId;
		private String displayName;
		private String imagePath;
		private String thumbPath;
		private long dateModified;
		/**
		 * Number of items in the bucket; for a bucket merged by listAllAlbums it is the image
		 * count plus the video count.
		 */
		private int count;
		/**
		 * Number of videos, set only when a video bucket is merged into an image bucket with the
		 * same id.
		 */
		private int videoCount;
		private int type;
		
		public int getCount() {
			return count;
		}
		public void setType(int type) {
			this.type = type;
		}
		public void setDateModified(long dateModified) {
			this.dateModified = dateModified;
		}
		public void setThumbPath(String thumbPath) {
			this.thumbPath = thumbPath;
		}
		public String getThumbPath() {
			return thumbPath;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}
		public String getDisplayName() {
			return displayName;
		}
		public void setVideoCount(int videoCount) {
			this.videoCount = videoCount;
		}
		public void setBucketId(String bucketId) {
			this.bucketId = bucketId;
		}
		public String getBucketId() {
			return bucketId;
		}
		public void setImagePath(String path) {
			this.imagePath = path;
		}
		public String getImagePath() {
			return imagePath;
		}
		public long getDateModified() {
			return dateModified;
		}
		
		
		
	}
