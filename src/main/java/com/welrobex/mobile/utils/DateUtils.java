/*
 * Turns TextViews into date and date-time fields. The text already shown is parsed to set the
 * picker's start values, and the chosen values are written back in the same pattern. The date-time
 * picker opens a time picker only after a date has been set, and the time picker's callback writes
 * both parts together.
 */
package com.welrobex.mobile.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    /**
     * These patterns must match the String.format layouts used in the pickers' callbacks;
     * otherwise the next parse falls back to now.
     */
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    // today as yyyy-MM-dd
    public static String getNow() {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /**
     * Date picker starting at the date already shown (today otherwise); the chosen date is
     * written into target as yyyy-MM-dd.
     */
    public static void showDateDialog(Context context, final TextView target) {
        // Text that is not in DATE form, such as an empty field, makes the picker start at the
        // current date.
        Calendar c = parse(target.getText().toString(), DATE);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Calendar and DatePicker months are 0-based, so month index 2 is written as "03".
                target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Date picker then time picker; target gets yyyy-MM-dd HH:mm.
     */
    public static void showDateTimeDialog(final Context context, final TextView target) {
        // Text holding only a date does not fit DATE_TIME, so the picker then starts at the
        // current date and time.
        final Calendar c = parse(target.getText().toString(), DATE_TIME);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int dayOfMonth) {
                // year, month and dayOfMonth are captured as finals so the time callback can write
                // them together with the chosen hour and minute; the final true selects a 24-hour
                // clock.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                                year, month + 1, dayOfMonth, hourOfDay, minute));
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Returns a Calendar set to the current moment unless the trimmed text parses in the given
     * pattern.
     */
    private static Calendar parse(String text, String pattern) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()));
        } catch (ParseException e) {
            // placeholder text such as "开始日期": start at now
        }
        return c;
    }
}
