/*
 * Reads MediaStore's external image and video tables through the ContentResolver and turns the
 * rows into per-bucket Album summaries or per-file MediaItem rows. The album queries group rows by
 * bucket in SQL and hand the cursor to readAlbums, which builds and filters Album objects and then
 * orders them with sortAlbums or a caller's AlbumSorter. listAllAlbums runs both album queries and
 * merges buckets that hold both images and videos. Exceptions inside the queries are printed, and
 * the caller gets an empty or partly filled list instead. A null bucket id or an unknown media
 * type gives null.
 */
package com.zennelia.util.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class MediaQuery {
		/**
		 * Get the image album list
		 */
		public static List listImageAlbums(Context context) {
			// Images only, ordered by row id with the highest ids first, because invertSort false
			// appends DESC. The sorter is null, so camera albums are also moved to the front.
			return queryByType(context, 0, MediaStore.Images.ImageColumns._ID, false,	null);
		}

		// mediaType: 0 = images, 1 = videos, 2 = images and videos
		private static List queryByType(Context context, int mediaType, String sort, boolean invertSort,
				AlbumSorter sorter) {
			List list = null;
			
			// Any mediaType other than 0, 1 or 2 matches no case and returns null.
			switch (mediaType) {
			case 0:
				list = queryImageAlbums(context, sort, invertSort, sorter);
				break;
			case 1:
				list = queryVideoAlbums(context, sort, invertSort, sorter);
				break;
			case 2:
				list = listAllAlbums(context, sort, invertSort, sorter);
				break;
			}
			return list;
		}

		/**
		 * Get images from specified folder or album
		 */
		public static List listImagesInBucket(Context context, String bucketId) {
			return queryImagesInBucket(context, bucketId, MediaStore.Images.ImageColumns._ID, false);
		}

		public static List queryImagesInBucket(Context context, String bucketId, String sort,
				boolean invertSort) {
			// sort must be a column name; invertSort true appends ASC and false appends DESC.
			if (bucketId == null) {
				return null;
			}
			List list = null;
			Cursor cursor = null;
			try {
				// The list is created before the query, so a later failure still returns a list,
				// possibly only part filled; a null cursor leaves it empty.
				list = new ArrayList();
				Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				String[] projection = new String[] { MediaStore.Images.Media._ID,
						MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED };

				// The bucket id is bound through selectionArgs, and the MIME filter keeps only
				// rows whose type starts with image.
				String selection = MediaStore.Images.Media.BUCKET_ID + "=?" + " AND "
						+ MediaStore.Images.Media.MIME_TYPE + " LIKE 'image%'";
				String[] selectionArgs = new String[] { bucketId };
				sort = sort + (invertSort ? " ASC" : " DESC");
				ContentResolver resolver = context.getContentResolver();
				cursor = resolver.query(uri, projection, selection, selectionArgs,
						sort);
				list = readMediaItems(uri, cursor, list, 0);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return list;
		}

		/**
		 * Fills list and returns it, or the list a custom sorter returns. Columns follow the album
		 * projection: 0 bucket id, 1 name, 2 data, 3 date modified, 4 count.
		 */
		private static List readAlbums(Context context, String sort, boolean invertSort,
				Cursor cursor, AlbumSorter sorter, List list, int mediaType) {
			// A null or empty cursor returns null, and the callers then keep their own empty list.
			// Otherwise rows are added to the passed list in place.
			if (cursor == null || cursor != null && !cursor.moveToFirst()) {
				return null;
			} else {
				Album preview;
				switch (mediaType) {
				case 0:
					do {
						preview = new Album();
						// Columns are read by position, so the projection order in
						// queryImageAlbums and queryVideoAlbums must match these indexes.
						preview.setBucketId(cursor.getString(0));
						preview.setDisplayName(cursor.getString(1));
						preview.setImagePath(cursor.getString(2));
						// The thumbnail starts as the group's data path; listAllAlbums may later
						// replace it with a video's path.
						preview.setThumbPath(preview.getImagePath());
						preview.setType(0);
						preview.setDateModified(cursor.getInt(3));
						preview.setCount(cursor.getInt(4));

						// Buckets with a zero count, or whose path has a folder or file name
						// starting with a dot, are left out.
						if (!list.contains(preview.getBucketId()) && preview.getCount() > 0
								&& !isHiddenPath(preview.getImagePath())) {
							list.add(preview);
						}
					} while (cursor.moveToNext());
					break;
				case 1:
					do {
						preview = new Album();
						preview.setBucketId(cursor.getString(0));
						preview.setDisplayName(cursor.getString(1));
						preview.setImagePath(cursor.getString(2));
						preview.setThumbPath(preview.getImagePath());
						preview.setType(1);
						preview.setDateModified(cursor.getInt(3));
						preview.setCount(cursor.getInt(4));
						if (!list.contains(preview.getBucketId()) && preview.getCount() > 0
								&& !isHiddenPath(preview.getImagePath())) {
							list.add(preview);
						}
					} while (cursor.moveToNext());
					break;
				}
				// The cursor is closed here, which is why the callers' finally blocks check
				// isClosed before closing it.
				cursor.close();
			}

			// Lists of one album skip sorting. A custom sorter's returned list replaces the filled
			// one.
			if ((list != null) && (list.size() > 1)) {
				if (sorter == null) {
					sortAlbums(list);
				} else {
					list = sorter.sort(list);
				}
			}

			return list;
		}

		public static List queryImageAlbums(Context context, String sort,
				boolean invertSort, AlbumSorter sorter) {
			List list = new ArrayList();
			Cursor cursor = null;
			try {
				Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				// With the grouping, count(bucket_id) gives one row per bucket holding its number
				// of items; the data and date columns come from one row of each group.
				String[] projection = new String[] {
						MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.DATE_MODIFIED,
						"count(" + MediaStore.Images.Media.BUCKET_ID + ")" };
				// The closing parenthesis injects a GROUP BY into the selection
				String selection = MediaStore.Images.Media.MIME_TYPE
						+ " LIKE 'image%') group by ("
						+ MediaStore.Images.Media.BUCKET_ID;
				sort = sort + (invertSort ? " ASC" : " DESC");
				cursor = context.getContentResolver().query(uri, projection,
						selection, null, sort);

				// readAlbums fills list in place and returns null on a null or empty cursor, so
				// keeping list in that case still returns an empty list.
				List read = readAlbums(context, sort, invertSort, cursor, sorter, list, 0);
				if (read != null) {
					list = read;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}
			return list;
		}

		/**
		 * Appends one MediaItem per cursor row and returns the same list. A null cursor, or a type
		 * other than 0 or 1, adds nothing.
		 */
		private static List readMediaItems(Uri uri, Cursor cursor, List list,
				int type) {
			if (cursor != null) {
				MediaItem item;
				if (type == 0) {
					// On an empty cursor moveToFirst leaves isAfterLast true, so the loop body
					// runs zero times.
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						item = new MediaItem();
						item.setId(cursor.getLong(cursor
								.getColumnIndex(MediaStore.Images.Media._ID)));
						item.setType(0);
						// The item Uri is the table Uri with the row id appended; for example, id
						// 42 gives the images Uri ending in /42.
						item.setUri(ContentUris.withAppendedId(uri, item.getId()));
						item.setPath(cursor
								.getString(cursor
										.getColumnIndex(MediaStore.Images.Media.DATA)));
						item.setDateModified(cursor
								.getLong(cursor
										.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)));
						list.add(item);
					}
				} else if (type == 1) {
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						item = new MediaItem();
						item.setId(cursor.getLong(cursor
								.getColumnIndex(MediaStore.Video.Media._ID)));
						item.setType(1);
						item.setUri(ContentUris.withAppendedId(uri, item.getId()));
						item.setPath(cursor
								.getString(cursor
										.getColumnIndex(MediaStore.Video.Media.DATA)));
						item.setDateModified(cursor
								.getLong(cursor
										.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)));
						list.add(item);
					}
				}
			}
			return list;
		}

		// Moves camera albums to the front, keeping the order otherwise
		private static void sortAlbums(List list) {
			// LinkedHashSet keeps insertion order and skips an album already added. Album has no
			// equals, so "already added" means the same instance.
			LinkedHashSet albums = new LinkedHashSet();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				String name = ((Album) list.get(i)).getDisplayName();
				// The name match ignores case, so "camera" and "CAMERA" also count as camera
				// albums.
				if (name.equalsIgnoreCase("100MEDIA")
						|| name.equalsIgnoreCase("Camera")) {
					albums.add(list.get(i));
				}
			}

			// For [A, Camera, B, 100MEDIA], the set becomes [Camera, 100MEDIA, A, B].
			for (int i = 0; i < size; i++) {
				if (!albums.contains(list.get(i))) {
					albums.add((Album)list.get(i));
				}
			}

			// The list is rewritten in place, so the caller's reference sees the new order.
			list.clear();
			list.addAll(albums);
		}

		private static boolean isHiddenPath(String path) {
			// Returns true when any folder or file name in the path starts with a dot, as in
			// /sdcard/.thumbs/a.jpg. Null or empty paths count as visible.
			return !TextUtils.isEmpty(path) ? path.contains("/.") : false;
		}

		public static List queryVideoAlbums(Context context, String sort,
				boolean invertSort, AlbumSorter sorter) {
			List list = new ArrayList();
			Cursor cursor = null;
			try {
				Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				String[] projection = new String[] { MediaStore.Video.Media.BUCKET_ID,
						MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED,
						"count(" + MediaStore.Video.Media.BUCKET_ID + ")" };
				// Images.Media.MIME_TYPE is the same shared media column name, so this filters the
				// video rows by their type prefix.
				String selection = MediaStore.Images.Media.MIME_TYPE
						+ " LIKE 'video%') group by ("
						+ MediaStore.Video.Media.BUCKET_ID;
				sort = sort + (invertSort ? " ASC" : " DESC");
				cursor = context.getContentResolver().query(uri, projection,
						selection, null, sort);

				List read = readAlbums(context, sort, invertSort, cursor, sorter, list, 1);
				if (read != null) {
					list = read;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}

			return list;
		}

		public static List listAllAlbums(Context context, String sort, boolean invertSort,
				AlbumSorter sorter) {
			// With a null sorter, each query is already sorted and has its camera albums first.
			// The merged list is sorted again below.
			List imageAlbums = queryImageAlbums(context, sort, invertSort,
					sorter);
			List videoAlbums = queryVideoAlbums(context, sort, invertSort,
					sorter);
			// If either side is empty, the other list is returned as it is, with no merge or
			// re-sort.
			if (imageAlbums == null || imageAlbums.size() == 0) {
				return videoAlbums;
			}
			if (videoAlbums == null || videoAlbums.size() == 0) {
				return imageAlbums;
			}
			// The map is keyed by bucket id. HashMap order is arbitrary, so the merged list has to
			// be sorted afterwards.
			Map<String, Album> displayMap = new HashMap<String, Album>();
			List list = new ArrayList();

			for (Object item : imageAlbums) {
				Album imageAlbum = (Album) item;
				displayMap.put(imageAlbum.getBucketId(), imageAlbum);
			}
			// Merge video albums into image albums of the same bucket
			for (Object item : videoAlbums) {
				Album videoAlbum = (Album) item;
				String key = videoAlbum.getBucketId();
				// A bucket with both kinds keeps the image Album: its type stays 0 and its
				// dateModified stays the image date, so the date sort below uses that date.
				if (displayMap.containsKey(key)) {
					Album imageAlbum = displayMap.get(key);
					imageAlbum.setVideoCount(videoAlbum.getCount());
					// The thumbnail follows the sort direction. With invertSort false, the video's
					// path is taken when the video is newer; with true, when it is older.
					if (invertSort && videoAlbum.getDateModified() < imageAlbum.getDateModified()) {
						imageAlbum.setThumbPath(videoAlbum.getThumbPath());
					}
					if (!invertSort && videoAlbum.getDateModified() > imageAlbum.getDateModified()) {
						imageAlbum.setThumbPath(videoAlbum.getThumbPath());
					}
					int count = imageAlbum.getCount();
					// For example, 5 images and 2 videos give count 7 and videoCount 2.
					imageAlbum.setCount(videoAlbum.getCount() + count);
					continue;
				}
				// A bucket that holds only videos is added as its own Album with type 1.
				displayMap.put(key, videoAlbum);
			}

			for (Map.Entry<String, Album> entry : displayMap.entrySet()) {
				list.add(entry.getValue());
			}

			if ((list != null) && (list.size() > 1)) {
				if (sorter == null) {
					// By date as the queries sort (newest first unless invertSort), then camera
					// albums to the front.
					Collections.sort(list, new Comparator() {
						@Override
						public int compare(Object a, Object b) {
							// Long.compare sorts ascending. Negating it makes invertSort false put
							// the newest first, matching the DESC the queries append.
							int byDate = Long.compare(((Album) a).getDateModified(), ((Album) b).getDateModified());
							return invertSort ? byDate : -byDate;
						}
					});
					// For the albums that are not camera albums, sortAlbums keeps their order, so
					// they stay in date order after the camera albums.
					sortAlbums(list);
				} else {
					list = sorter.sort(list);
				}
			}

			return list;
		}
	}
