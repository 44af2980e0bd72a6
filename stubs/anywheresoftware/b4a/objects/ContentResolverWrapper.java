// Stand-in for B4A's ContentResolverWrapper: queries a content provider.
package anywheresoftware.b4a.objects;

import android.content.ContentResolver;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper extends AbsObjectWrapper<ContentResolver> {
    public void Initialize(String name) {
        // The name is ignored here, so this stub has no asynchronous queries; in B4A's
        // ContentResolver it is the event prefix for their results.
        setObject(BA.applicationContext.getContentResolver());
    }

    public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor.setObject(getObject().query(uri.getObject(), projection, selection.length() == 0 ? null : selection,
                selectionArgs, sortOrder.length() == 0 ? null : sortOrder));
        return cursor;
    }

    public static class UriWrapper extends AbsObjectWrapper<Uri> {
        public void Parse(String uri) {
            setObject(Uri.parse(uri));
        }
    }
}
