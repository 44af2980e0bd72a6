// Stand-in for the InputDialog library's DateDialog: a modal date picker (spinners, and the calendar
// only when asked for) that returns the DialogResponse of the button pressed.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
    public static class DateDialog {
        private int year;
        private int month;
        private int dayOfMonth;
        private boolean showCalendar = true;

        public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
                Bitmap icon) {
            DatePicker picker = new DatePicker(new ContextThemeWrapper(ba.currentActivity(),
                    android.R.style.Theme_Holo_Light_Dialog));
            picker.setCalendarViewShown(showCalendar);
            picker.setSpinnersShown(true);
            picker.updateDate(year, month - 1, dayOfMonth);
            // The icon argument is ignored in this stub, while the real dialog shows it.
            AlertDialog.Builder builder = new AlertDialog.Builder(ba.currentActivity()).setView(picker);
            if (title.length() > 0) {
                builder.setTitle(title);
            }
            if (message.length() > 0) {
                builder.setMessage(message);
            }
            int answer = Msgbox.showModal(builder, positive, cancel, negative);
            if (answer == DialogResponse.POSITIVE) {
                picker.clearFocus();
                year = picker.getYear();
                month = picker.getMonth() + 1;
                dayOfMonth = picker.getDayOfMonth();
            }
            return answer;
        }

        public void setShowCalendar(boolean show) {
            showCalendar = show;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDayOfMonth() {
            return dayOfMonth;
        }

        public void setDayOfMonth(int dayOfMonth) {
            this.dayOfMonth = dayOfMonth;
        }
    }
}
