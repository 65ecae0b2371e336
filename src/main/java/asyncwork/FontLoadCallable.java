/*
 * Packs the arguments of one TypefaceLoader.loadFont call into a Callable, so the load can run on
 * another thread and return a TypefaceResult.
 */
package asyncwork;

import android.content.Context;

import widget.FontQuery;

import java.util.concurrent.Callable;

public final class FontLoadCallable implements Callable
{
    public final int kind;
    public final String fontName;
    public final Context context;
    public final FontQuery request;
    public final int weight;

    /**
     * Argument order is name, context, query, weight, then kind.
     */
    public FontLoadCallable(String s, Context context1, FontQuery fontQuery, int i, int j)
    {
        kind = j;
        fontName = s;
        context = context1;
        request = fontQuery;
        weight = i;
    }

    @Override
    public final Object call()
    {
        String s = fontName;
        Context context1 = context;
        FontQuery fontQuery = request;
        int i = weight;
        int j = kind;
        // kind 0 lets loading errors propagate, any other kind turns them into a -3 result
        switch(j)
        {
        // Both outer branches hold the same inner switch on j. This branch therefore always takes
        // its inner case 0, and the default branch always takes its inner default.
        case 0:
        {
            TypefaceResult typefaceresult;
            switch(j)
            {
            case 0:
                // Anything loadFont throws propagates out of call() to whoever runs it.
                typefaceresult = TypefaceLoader.loadFont(s, context1, fontQuery, i);
                break;
            default:
                try
                {
                    typefaceresult = TypefaceLoader.loadFont(s, context1, fontQuery, i);
                    break;
                }
                catch(Throwable throwable)
                {
                    typefaceresult = new TypefaceResult(-3);
                    break;
                }
            }
            return typefaceresult;
        }
        default:
        {
            TypefaceResult typefaceresult;
            switch(j)
            {
            case 0:
                typefaceresult = TypefaceLoader.loadFont(s, context1, fontQuery, i);
                break;
            default:
                try
                {
                    // Any Throwable, errors included, becomes TypefaceResult(-3), so call() does
                    // not throw for a non-zero kind.
                    typefaceresult = TypefaceLoader.loadFont(s, context1, fontQuery, i);
                    break;
                }
                catch(Throwable throwable)
                {
                    typefaceresult = new TypefaceResult(-3);
                    break;
                }
            }
            return typefaceresult;
        }
        }
    }
}
