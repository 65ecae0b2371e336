package app.suggest;

import android.database.Cursor;
import android.os.Handler;

import androidx.emoji2.text.q_2;

/*
 * The kinds 0 and 1 of CursorObserver (a cursor adapter's observer and an emoji font loader's,
 * merged library code). BaseCursorAdapter is missing and q_2 is an obfuscated library internal, so
 * this file stays out of the build (compile-excludes.txt).
 */
public final class CursorObserver extends ContentObserver {
    /**
     * Kind 0 constructor. new Handler() binds to the calling thread's Looper, so it must run on a
     * thread that has one.
     */
    public CursorObserver(BaseCursorAdapter owner) {
        super(new Handler());
        this.kind = 0;
        this.target = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0 -> {
                BaseCursorAdapter owner = (BaseCursorAdapter) this.target;
                // Requery only when the owner opted in and the cursor is still open; dataValid
                // keeps the requery result.
                if (owner.autoRequery) {
                    Cursor cursor = owner.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        owner.dataValid = owner.cursor.requery();
                    }
                }
            }
            default -> super.onChange(selfChange);
        }
    }

    @Override
    public final boolean deliverSelfNotifications() {
        switch (this.kind) {
            case 0 -> {
                // Kind 0 also receives changes it caused itself.
                return true;
            }
            default -> {
                return super.deliverSelfNotifications();
            }
        }
    }

    // from onChange(boolean selfChange, Uri uri)
    void onChangeUriKind1() {
        switch (this.kind) {
            case 1 -> ((q_2) this.target).c();
        }
    }
}
