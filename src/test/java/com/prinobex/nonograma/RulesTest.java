/*
 * Checks the puzzle arithmetic on Tablero and Intrucciones objects made with new, with no activity
 * lifecycle, and the queries of ScoreDatabase. The same grid is fed to both classes to show they
 * count runs and compare clues alike. Run arrays hold one entry per line, each padded with zeros
 * to five slots.
 */
package com.prinobex.nonograma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Five lines of five cells; row 3 is all filled and rows 2 and 4 end on a filled cell, so runs
     * that reach the end are counted.
     */
    private static final int[][] GRID = {
            {1, 1, 0, 1, 0},
            {0, 0, 0, 0, 0},
            {1, 0, 1, 0, 1},
            {1, 1, 1, 1, 1},
            {0, 1, 1, 0, 1}};

    @Test
    public void tableroCountsRunsAlongEachIndexIncludingOnesThatTouchTheEnd() {
        Tablero t = new Tablero();
        // rowRuns reads each inner array: {1, 1, 0, 1, 0} gives runs 2 and 1, and {1, 1, 1, 1, 1}
        // gives a single 5.
        assertArrayEquals(new int[][]{{2, 1, 0, 0, 0}, {0, 0, 0, 0, 0}, {1, 1, 1, 0, 0}, {5, 0, 0, 0, 0}, {2, 1, 0, 0, 0}},
                t.rowRuns(5, GRID));
        // columnRuns reads the same index across lines: column 4 is 0, 0, 1, 1, 1, a run of 3 that
        // ends at the edge.
        assertArrayEquals(new int[][]{{1, 2, 0, 0, 0}, {1, 2, 0, 0, 0}, {3, 0, 0, 0, 0}, {1, 1, 0, 0, 0}, {3, 0, 0, 0, 0}},
                t.columnRuns(5, GRID));
        Intrucciones tutorial = new Intrucciones();
        assertArrayEquals(t.rowRuns(5, GRID), tutorial.rowRuns(5, GRID));
        assertArrayEquals(t.columnRuns(5, GRID), tutorial.columnRuns(5, GRID));
    }

    @Test
    public void marksStrikeEqualSlotsAndFlagALineThatDiffers() {
        Tablero t = new Tablero();
        // boardSize limits markMismatches to the two lines given.
        t.boardSize = 2;
        int[][] hint = {{2, 1, 0, 0, 0}, {3, 0, 0, 0, 0}};
        int[][] played = {{2, 0, 0, 0, 0}, {3, 0, 0, 0, 0}};
        int[][] marks = {{1, 0, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 0}};
        assertArrayEquals(marks, t.markMismatches(hint, played));
        assertArrayEquals(marks[0], new Intrucciones().compareClues(hint, played)[0]);
        assertArrayEquals(marks[1], new Intrucciones().compareClues(hint, played)[1]);
    }

    @Test
    public void aBoardIsCoveredUnlessARunIsLongerThanItsClue() {
        Tablero t = new Tablero();
        int[][] hint = {{2, 1, 0, 0, 0}};
        // Covered means no played run exceeds its clue slot: {1} fits under {2, 1}, while 3
        // exceeds 2, and the extra 1 exceeds the empty third slot.
        assertTrue(t.isCovered(hint, new int[][]{{2, 1, 0, 0, 0}}));
        assertTrue(t.isCovered(hint, new int[][]{{1, 0, 0, 0, 0}}));
        assertFalse(t.isCovered(hint, new int[][]{{3, 0, 0, 0, 0}}));
        assertFalse(t.isCovered(hint, new int[][]{{2, 1, 1, 0, 0}}));
    }

    @Test
    public void theGridsTextFormReadsBackSquare() {
        // Lines end with "/" and cells are separated by spaces, so the size comes from the text
        // itself.
        assertArrayEquals(new int[][]{{1, 0}, {0, 1}}, new Tablero().parseGrid("1 0 /0 1 /"));
    }

    @Test
    public void theTutorialsCluesComeFromItsSolution() {
        Intrucciones tutorial = new Intrucciones();
        int[][] solution = tutorial.buildSolution();
        assertArrayEquals(new int[][]{{2, 2, 0, 0, 0}, {2, 2, 0, 0, 0}, {0, 0, 0, 0, 0}, {3, 0, 0, 0, 0}, {1, 1, 0, 0, 0}},
                tutorial.columnRuns(5, solution));
    }

    @Test
    public void scoresAreCountedAveragedAndListedNewestFirstBySizeAndForAll() {
        ScoreDatabase db = new ScoreDatabase(RuntimeEnvironment.getApplication());
        // The database starts empty, and the averages over no rows come out as 0 instead of
        // failing.
        assertEquals(0, db.countScores());
        assertEquals(0, db.averageScore(), 0);
        assertEquals(0, db.averageScoreByName("5"), 0);
        for (int i = 1; i <= 25; i++) {
            ContentValues values = new ContentValues();
            values.put("valor", i);
            // Scores 5, 10, 15, 20 and 25 go under "10" and the other twenty under "5".
            values.put("nombre", i % 5 == 0 ? "10" : "5");
            db.insertScore(values);
        }
        assertEquals(25, db.countScores());
        assertEquals(5, db.countScoresByName("10"));
        // 1 + 2 + ... + 25 = 325, and 325 / 25 = 13; for "10" the sum is 75, and 75 / 5 = 15.
        assertEquals(13, db.averageScore(), 0.001);
        assertEquals(15, db.averageScoreByName("10"), 0.001);
        Cursor all = db.recentScores();
        // Only twenty of the 25 rows come back, newest first, so the first row holds 25.
        assertEquals(20, all.getCount());
        all.moveToFirst();
        assertEquals(25, all.getInt(0));
        Cursor tens = db.recentScoresByName("10");
        int[] expected = {25, 20, 15, 10, 5};
        assertEquals(expected.length, tens.getCount());
        for (int value : expected) {
            tens.moveToNext();
            assertEquals(value, tens.getInt(0));
        }
    }
}
