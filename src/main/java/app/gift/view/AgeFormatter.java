package app.gift.view;

import java.util.Calendar;

/**
 * Age text of a birth date, as the profile edit page shows it after the date.
 */
public class AgeFormatter {

    /** Full years from the birth time (ms) to now, as "N岁". */
    public static String format(long birthMillis) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthMillis);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (month < 0 || (month == 0 && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age + "岁";
    }
}
