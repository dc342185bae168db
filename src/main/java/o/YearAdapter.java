/*
 * RecyclerView adapter with one cell per year of the calendar constraints, starting at the start
 * year. Each bind sets the year text and a content description and picks a style, where selected
 * wins over today and today wins over plain. It then attaches a YearAdapter$1 listener that moves
 * the shared DatePickerCalendar to that year.
 */
package o;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

final class YearAdapter extends RecyclerView.Adapter {
    final DatePickerCalendar<?> materialCalendar;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView yearView;

        ViewHolder(TextView textView) {
            super(textView);
            this.yearView = textView;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(2131493035, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Position 0 is the start year, so position 3 shows the start year plus 3; getItemCount
        // limits positions to yearSpan.
        int year = materialCalendar.calendarConstraints.start.year + position;
        String descriptionFormat = viewHolder.yearView.getContext().getString(2131820783);
        viewHolder.yearView.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(year)));
        viewHolder.yearView.setContentDescription(String.format(descriptionFormat, Integer.valueOf(year)));
        CalendarStyles.CalendarStyle calendarStyle = materialCalendar.calendarStyle;
        Calendar calendar = DateHelpers.Utc.getTodayCalendar();
        // The same Calendar is reused for the selected days below, so this today check must come
        // first.
        CalendarStyles.ItemStyle itemStyle = calendar.get(1) == year ? calendarStyle.todayYear : calendarStyle.year;
        // A year that contains a selected day takes the selected style
        Iterator<Long> it = materialCalendar.dateSelector.getSelectedDays().iterator();
        // There is no break: any selected day that falls in this year sets the selected style,
        // which overrides the today style.
        while (it.hasNext()) {
            calendar.setTimeInMillis(it.next().longValue());
            if (calendar.get(1) == year) {
                itemStyle = calendarStyle.selectedYear;
            }
        }
        itemStyle.styleItem(viewHolder.yearView);
        // A new listener is attached on every bind and replaces the one left from the view's
        // previous year.
        viewHolder.yearView.setOnClickListener(new YearAdapter$1(this, year));
    }

    @Override
    public final int getItemCount() {
        return materialCalendar.calendarConstraints.yearSpan;
    }

    YearAdapter(DatePickerCalendar<?> calendar) {
        this.materialCalendar = calendar;
    }
}
