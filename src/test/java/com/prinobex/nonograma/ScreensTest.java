/*
 * Opens the statistics and tutorial screens the way a user reaches them: a home activity is
 * clicked, and the target activity is built from the intent the home activity started. Assertions
 * then read the views. The statistics test seeds the score database first, and the tutorial test
 * follows the tips that are added on top of the window. CrearActivity is only checked for
 * inflating its layout.
 */
package com.prinobex.nonograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * item follows the statistics dialog's list: 6 gives all sizes and 1 gives size 5.
     */
    private static Estadisticas stats(MainActivity home, int item) {
        home.findViewById(R.id.estadisticas).performClick();
        MainActivityTest.chooseSize(item);
        return Robolectric.buildActivity(Estadisticas.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String text(Estadisticas e, int id) {
        return ((TextView) e.findViewById(id)).getText().toString();
    }

    @Test
    public void statisticsShowTheCountTheAverageAndABarPerTimeForASizeOrAll() {
        // Scores are written before the home screen that shows them is built, so the statistics
        // read them on creation.
        ScoreDatabase db = new ScoreDatabase(home());
        // Each pair is size, then time: all three give (10 + 21 + 33) / 3 = 21.33 to two places,
        // and size 5 gives (10 + 21) / 2 = 15.5, shown without a trailing zero.
        int[][] scores = {{5, 10}, {5, 21}, {6, 33}};
        for (int[] score : scores) {
            ContentValues values = new ContentValues();
            values.put("valor", score[1]);
            values.put("nombre", score[0] + "");
            db.insertScore(values);
        }
        MainActivity home = home();
        Estadisticas all = stats(home, 6);
        assertEquals("3", text(all, R.id.tvTotal));
        assertEquals("21.33", text(all, R.id.tvPP));
        ViewGroup chart = all.findViewById(R.id.grafico);
        // The chart's first child is the GraphView; its first series, read over x from 0 to 2,
        // holds one bar per score in insertion order.
        Iterator<DataPointInterface> bars = ((GraphView) chart.getChildAt(0)).getSeries().get(0).getValues(0, 2);
        for (int value : new int[]{10, 21, 33}) {
            assertEquals(value, bars.next().getY(), 0);
        }
        assertFalse(bars.hasNext());
        // The back button only finishes the statistics screen.
        all.findViewById(R.id.btVolver).performClick();
        assertTrue(all.isFinishing());

        Estadisticas five = stats(home, 1);
        assertEquals("2", text(five, R.id.tvTotal));
        assertEquals("15.5", text(five, R.id.tvPP));
    }

    @Test
    public void theTutorialWalksItsFiveStepsAndPasoStartsAgain() {
        MainActivity home = home();
        home.findViewById(R.id.instrucciones).performClick();
        Intrucciones tutorial = Robolectric.buildActivity(Intrucciones.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Each tip is added as the last child of the window's root, so that child is the current
        // step.
        ViewGroup window = (ViewGroup) tutorial.getWindow().getDecorView();
        String[] steps = tutorial.getResources().getStringArray(R.array.steps);
        for (int step = 0; step < 5; step++) {
            View tip = window.getChildAt(window.getChildCount() - 1);
            assertEquals(steps[step], ((TextView) tip).getText().toString());
            // Before each click the board's step equals the tip's index, and the click moves it
            // on.
            assertEquals(step, tutorial.boardView.getPaso());
            tip.performClick();
        }
        // After five steps no tip is left, the player's grid equals the solution, and the board
        // leaves tutorial mode.
        assertFalse(window.getChildAt(window.getChildCount() - 1) instanceof TextView);
        assertEquals(java.util.Arrays.deepToString(tutorial.solution), java.util.Arrays.deepToString(tutorial.userGrid));
        assertFalse(tutorial.boardView.tutorial);

        // The step button brings back the first tip and tutorial mode, starting again at step 0.
        tutorial.findViewById(R.id.btPaso).performClick();
        assertEquals(steps[0], ((TextView) window.getChildAt(window.getChildCount() - 1)).getText().toString());
        assertTrue(tutorial.boardView.tutorial);
        assertEquals(0, tutorial.boardView.getPaso());
    }

    @Test
    public void crearOpensItsScreen() {
        CrearActivity crear = Robolectric.buildActivity(CrearActivity.class).setup().get();
        // The content view holds exactly one child, the inflated layout.
        assertEquals(1, ((ViewGroup) crear.findViewById(android.R.id.content)).getChildCount());
    }
}
