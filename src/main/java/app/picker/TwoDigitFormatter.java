/*
 * Formats ints as at least two digits with %02d in the default locale, reusing one Formatter that
 * writes into a shared StringBuilder. Both kinds behave the same. The cached Formatter is rebuilt
 * whenever the default locale's zero digit differs from the one stored with it.
 */
package app.picker;

import java.text.DecimalFormatSymbols;
import java.util.Formatter;
import java.util.Locale;

import picker.PickerFormatter;

public final class TwoDigitFormatter implements ValueFormatter, PickerFormatter {
    public final StringBuilder builder;
    public final Object[] formatArgs;
    public final int kind;
    public Formatter formatter;
    /**
     * Zero digit of the locale the current formatter was built for; format compares against it to
     * spot locale changes.
     */
    public char zeroDigit;

    public TwoDigitFormatter(int i2) {
        this.kind = i2;
        if (i2 != 1) {
            this.builder = new StringBuilder();
            this.formatArgs = new Object[1];
            updateLocale(Locale.getDefault());
            return;
        }
        this.builder = new StringBuilder();
        this.formatArgs = new Object[1];
        updateLocale(Locale.getDefault());
    }

    public final void updateLocale(Locale locale) {
        int i2 = this.kind;
        StringBuilder sb = this.builder;
        switch (i2) {
            case 0:
                Formatter formatter2;
                switch (i2) {
                    case 0:
                        formatter2 = new Formatter(sb, locale);
                        break;
                    default:
                        formatter2 = new Formatter(sb, locale);
                        break;
                }
                this.formatter = formatter2;
                this.zeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
                return;
            default:
                Formatter formatter3;
                switch (i2) {
                    case 0:
                        formatter3 = new Formatter(sb, locale);
                        break;
                    default:
                        formatter3 = new Formatter(sb, locale);
                        break;
                }
                this.formatter = formatter3;
                this.zeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
                return;
        }
    }

    @Override
    public final String format(int i2) {
        switch (this.kind) {
            case 0:
                Locale locale = Locale.getDefault();
                // Only the zero digit is compared, so a locale switch that keeps the same zero
                // digit keeps the old Formatter.
                if (this.zeroDigit != new DecimalFormatSymbols(locale).getZeroDigit()) {
                    updateLocale(locale);
                }
                this.formatArgs[0] = Integer.valueOf(i2);
                // The Formatter appends to builder, so it is emptied first; otherwise a second
                // call after "05" would return "0507".
                this.builder.delete(0, this.builder.length());
                // Examples: 5 gives "05", 123 gives "123", and -5 gives "-5"; digits follow the
                // locale's zero digit.
                this.formatter.format("%02d", this.formatArgs);
                // Returns the builder's current text as a String.
                return this.formatter.toString();
            default:
                Locale locale2 = Locale.getDefault();
                if (this.zeroDigit != new DecimalFormatSymbols(locale2).getZeroDigit()) {
                    updateLocale(locale2);
                }
                this.formatArgs[0] = Integer.valueOf(i2);
                this.builder.delete(0, this.builder.length());
                this.formatter.format("%02d", this.formatArgs);
                return this.formatter.toString();
        }
    }
}
