// Stand-in for B4A's StdActionBar library: its StdViewPager is a support ViewPager with one panel a page.
package anywheresoftware.b4a.objects;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class StdActionBar {
    public static class StdViewPager {
        public PanelWrapper[] Panels;
        private ViewPager pager;

        /**
         * The event name, width and height are ignored, so this stub raises no page events; the
         * library's StdViewPager raises PageSelected under that event name.
         */
        public void Initialize(BA ba, String eventName, int pages, int width, int height) {
            Panels = new PanelWrapper[pages];
            for (int i = 0; i < pages; i++) {
                Panels[i] = new PanelWrapper();
                Panels[i].Initialize(ba, "");
            }
            pager = new ViewPager(ba.context);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return Panels.length;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(Panels[position].getObject());
                    return Panels[position].getObject();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
        }

        public ViewWrapper<ViewPager> AsView() {
            ViewWrapper<ViewPager> view = new ViewWrapper<>();
            view.setObject(pager);
            return view;
        }
    }
}
