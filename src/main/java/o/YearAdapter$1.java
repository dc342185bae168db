package o;

import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.Month;

import java.util.Calendar;

/**
 * Click handler for one year cell. It builds the UTC month for the clicked year and the calendar's
 * current month index, clamps that month into the calendar constraints, makes it the current month
 * and switches the picker to day selection.
 */
final class YearAdapter$1 implements View.OnClickListener {
    private YearAdapter adapter;
    private int year;
    YearAdapter$1(YearAdapter yearAdapter, int year) {
        this.adapter = yearAdapter;
        this.year = year;
    }

    @Override
    public final void onClick(View view) {
        int selectedYear = this.year;
        int monthIndex = adapter.materialCalendar.currentMonth.month;
        Calendar calendar = DateHelpers.Utc.getUtcCalendar();
        // Calendar fields 1 and 2 are Calendar.YEAR and Calendar.MONTH.
        calendar.set(1, selectedYear);
        calendar.set(2, monthIndex);
        Month selectedMonth = new Month(calendar);
        CalendarConstraints calendarConstraints = adapter.materialCalendar.calendarConstraints;
        // Clamp the chosen month to the allowed range
        Month startMonth = calendarConstraints.start;
        // Compares firstOfMonth values, so clicking the start year while the current month index
        // is earlier than the start month yields the start month itself.
        if (selectedMonth.firstOfMonth.compareTo(startMonth.firstOfMonth) < 0) {
            selectedMonth = calendarConstraints.start;
        } else {
            Month endMonth = calendarConstraints.end;
            if (selectedMonth.firstOfMonth.compareTo(endMonth.firstOfMonth) > 0) {
                selectedMonth = calendarConstraints.end;
            }
        }
        adapter.materialCalendar.setCurrentMonth(selectedMonth);
        adapter.materialCalendar.setSelector(DatePickerCalendar.SelectorMode.DAY);
    }
}
