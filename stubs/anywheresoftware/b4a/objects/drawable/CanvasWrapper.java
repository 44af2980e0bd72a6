// Stand-in for B4A's CanvasWrapper: draws on a view through a bitmap of the view's size shown as the
// view's background; BitmapWrapper loads bitmaps from a folder or the assets, RectWrapper is a Rect.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    private Canvas canvas;

    public void Initialize(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, ViewWrapper.size(view, true)),
                Math.max(1, ViewWrapper.size(view, false)), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
    }

    /**
     * Only DrawBitmap here, unlike B4A's Canvas, which also draws lines, rectangles, circles and
     * text.
     */
    public void DrawBitmap(Bitmap bitmap, Rect source, Rect destination) {
        canvas.drawBitmap(bitmap, source, destination, null);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws Exception {
            InitializeSample(dir, fileName, 0, 0);
        }

        /** Decodes the file sampled down by powers of two while it stays at least the asked size. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws Exception {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (maxWidth > 0 && maxHeight > 0) {
                options.inJustDecodeBounds = true;
                try (InputStream in = File.OpenInput(dir, fileName)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                options.inSampleSize = 1;
                while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                        && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
            }
            try (InputStream in = File.OpenInput(dir, fileName)) {
                setObject(BitmapFactory.decodeStream(in, null, options));
            }
            if (getObject() == null) {
                throw new java.io.IOException("Not a bitmap: " + fileName);
            }
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }
}
