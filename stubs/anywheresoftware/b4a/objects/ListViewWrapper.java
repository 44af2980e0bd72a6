// Stand-in for B4A's ListViewWrapper: a ListView of two-lines-and-bitmap rows, each placed as the
// TwoLinesAndBitmap template says; a tap raises "<event>_itemclick" and a long press
// "<event>_itemlongclick", with the row's position and its value (the first line).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

/**
 * Only two-lines-and-bitmap rows can be added, unlike B4A's ListView, which also has
 * AddSingleLine, AddTwoLines and the "2" forms that take a separate value.
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> items = new ArrayList<>();
    private TwoLinesAndBitmapLayout twoLinesAndBitmap;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position)[0];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object[] item = items.get(position);
            BALayout row = new BALayout(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    twoLinesAndBitmap.itemHeight));
            row.addView(copy(twoLinesAndBitmap.Label.getObject(), (CharSequence) item[0]));
            row.addView(copy(twoLinesAndBitmap.SecondLabel.getObject(), (CharSequence) item[1]));
            ImageView template = twoLinesAndBitmap.ImageView.getObject();
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(template.getScaleType());
            image.setImageBitmap((Bitmap) item[2]);
            image.setLayoutParams(template.getLayoutParams());
            row.addView(image);
            return row;
        }
    };

    private static TextView copy(TextView template, CharSequence text) {
        TextView label = new TextView(template.getContext());
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
        label.setTextColor(template.getCurrentTextColor());
        label.setGravity(template.getGravity());
        label.setVisibility(template.getVisibility());
        label.setLayoutParams(template.getLayoutParams());
        return label;
    }

    @Override
    protected View newView(Context context) {
        return new ListView(context);
    }

    @Override
    public void innerInitialize(BA ba, String eventName) {
        String event = eventName.toLowerCase(BA.cul);
        ListView list = getObject();
        list.setId(++lastId);
        twoLinesAndBitmap = new TwoLinesAndBitmapLayout(ba.context);
        items.clear();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(list, event + "_itemclick", position, items.get(position)[0]));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            ba.raiseEvent(list, event + "_itemlongclick", position, items.get(position)[0]);
            return true;
        });
    }

    public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
        items.add(new Object[]{text1, text2, bitmap});
        adapter.notifyDataSetChanged();
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void setFastScrollEnabled(boolean enabled) {
        getObject().setFastScrollEnabled(enabled);
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return twoLinesAndBitmap;
    }

    /** The row template: the bitmap at the left, the two lines beside it to the row's right edge. */
    public static class TwoLinesAndBitmapLayout {
        int itemHeight = Common.DipToCurrent(60);
        public final LabelWrapper Label = new LabelWrapper();
        public final LabelWrapper SecondLabel = new LabelWrapper();
        public final ImageViewWrapper ImageView = new ImageViewWrapper();

        TwoLinesAndBitmapLayout(Context context) {
            int dip30 = Common.DipToCurrent(30);
            place(Label, new TextView(context), Common.DipToCurrent(65), 0, dip30);
            place(SecondLabel, new TextView(context), Common.DipToCurrent(65), dip30, dip30);
            ImageView.setObject(new ImageView(context));
            ImageView.getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, 2 * dip30, 2 * dip30));
        }

        private static void place(LabelWrapper label, TextView view, int left, int top, int height) {
            label.setObject(view);
            view.setLayoutParams(new BALayout.LayoutParams(left, top, ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }
}
