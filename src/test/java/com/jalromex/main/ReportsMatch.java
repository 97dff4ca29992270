package com.jalromex.main;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalromex.AppTestSupport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.util.reflector.Reflector.reflector;

/** Test support for the reports: a match scouted in MatchActivity as a user does, and two host aids. */
final class ReportsMatch {
    private ReportsMatch() {
    }

    /**
     * Lions (home, generic players 1-10) against Tigers, from the home screen's New match; sets of
     * 3 points, best of 3, individual shots on (as chosen in Settings). Each rally is a button letter
     * (a ace, k attack point, o opponent point, e attack error, g generic error) and, for a shot of
     * Lions, the shirt that played it; "|" ends a set.
     */
    static MatchActivity scout(MainActivity main, String rallies) {
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("colpiIndividuali", true)
                .putInt("primiSet", 3).putInt("numeroSet", 3).commit();
        MatchActivity m = ScoutedMatch.start(main);
        ScoutedMatch.ok(); // no players yet: the roster opens, every player ticked
        tap(m, R.id.confermaAddFromList);
        ScoutedMatch.startSet(m);
        for (String r : rallies.split(" ")) {
            if (r.equals("|")) {
                ScoutedMatch.confirmSet();
                ScoutedMatch.startSet(m);
                continue;
            }
            tap(m, new int[]{R.id.point1, R.id.point2, R.id.point4, R.id.errorAtt, R.id.errorGen}["akoeg".indexOf(r.charAt(0))]);
            if (r.length() > 1) {
                View grid = ((ViewGroup) m.findViewById(R.id.scroller)).getChildAt(0);
                ((ViewGroup) grid).getChildAt(r.charAt(1) - '1').performClick();
                AppTestSupport.idle();
            }
        }
        return m;
    }

    static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    /** The host's WebView has no engine to size it; a device's fills its parent. */
    @Implements(WebView.class)
    public static class SizedWebView extends ShadowWebView {
        @RealObject WebView real;

        @ForType(View.class)
        interface ViewFrame {
            @Direct boolean setFrame(int l, int t, int r, int b);
        }

        @Implementation
        protected boolean setFrame(int l, int t, int r, int b) {
            return reflector(ViewFrame.class, real).setFrame(l, t, r, b);
        }

        @Implementation
        protected void onMeasure(int w, int h) {
            ReflectionHelpers.callInstanceMethod(View.class, real, "setMeasuredDimension",
                    ClassParameter.from(int.class, View.MeasureSpec.getSize(w)), ClassParameter.from(int.class, View.MeasureSpec.getSize(h)));
        }
    }

    /** Keeps the text drawn on any canvas as "x:text", to read the shared picture. */
    @Implements(Canvas.class)
    public static class TextLog extends ShadowLegacyCanvas {
        static final List<String> drawn = new ArrayList<>();

        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            drawn.add((int) x + ":" + text);
            super.drawText(text, x, y, paint);
        }
    }
}
