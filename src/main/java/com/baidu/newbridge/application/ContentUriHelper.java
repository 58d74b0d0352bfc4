/*
 * Turns a Uri into a file-system path. File or scheme-less Uris give their path directly; content
 * Uris are resolved by querying the media DATA column through the application ContentResolver.
 */
package com.baidu.newbridge.application;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ContentUriHelper
{
	public static Cursor queryContent(Uri contentUri, String[] projection, 
			String selection, String[] selectionArgs, String sortOrder)
	{
		Context appContext = ResourceHelper.getContext();

		ContentResolver cResolver = appContext.getContentResolver();
		Cursor cursor = cResolver.query(contentUri, projection, selection, 
				selectionArgs, sortOrder);

		return cursor;
	}

	public static String getPathFromUri(Uri uri)
	{
		if (uri == null)
			return null;
		String pathString = "";
		String scheme = uri.getScheme();
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme))
			pathString = uri.getPath();
		else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) 
		{
			Cursor cursor = queryContent(uri,  new String[] { MediaStore.MediaColumns.DATA}, 
					null, null, null);
			if (cursor != null)
			{
				try
				{
				if (cursor.moveToFirst()) 
				{
					int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
					pathString = cursor.getString(columnIndex);
				}
				}
				finally
				{
				// Closed in finally so the cursor is released even if the column lookup throws.
				cursor.close();
				}
			}
		}
		
		return pathString;
	}
}
