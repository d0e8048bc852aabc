/*
 * Exercises the board activity: a new board opens from a size extra, or a saved 4x4 board is
 * written to the "Matriz" preferences and reopened through tam -1. Cells are touched at pixel
 * positions computed from the board view's size, dialogs are answered through answer, and the
 * chronometer is moved on by idling the main looper for a given time. The player grid is indexed
 * [column][row], as CELLS and the saved strings are. prefs, open and answer are also used by
 * MainActivityTest.
 */
package com.prinobex.nonograma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TableroTest {
    /** A saved 4x4 board, [column][row]: its six filled cells are CELLS. */
    static final String SOLUTION = "1 1 0 0 /0 0 0 1 /1 1 1 0 /0 0 0 0 /";
    /**
     * Pairs are {column, row}: column 0 fills rows 0 and 1, column 1 fills row 3, and column 2
     * fills rows 0 to 2.
     */
    static final int[][] CELLS = {{0, 0}, {0, 1}, {1, 3}, {2, 0}, {2, 1}, {2, 2}};

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Matriz", 0);
    }

    /** Continues the saved board, as the home screen's continue button does. */
    static Tablero resume(int seconds, boolean visto) {
        // "tabla" is the player's empty grid, "mat" the solution, "restan" and "Total" the six
        // cells to fill, "tiempo" the seconds already played and "visto" whether help is offered;
        // commit writes them before the activity reads them.
        prefs().edit().putString("tabla", "0 0 0 0 /0 0 0 0 /0 0 0 0 /0 0 0 0 /").putString("mat", SOLUTION)
                .putInt("restan", 6).putInt("Total", 6).putInt("tiempo", seconds).putBoolean("visto", visto).commit();
        return open(new Intent().putExtra("tam", -1));
    }

    /** Opens the board an intent asks for, in a window that shows, so that its chronometer ticks. */
    static Tablero open(Intent intent) {
        Tablero t = Robolectric.buildActivity(Tablero.class, intent).setup().get();
        t.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        return t;
    }

    /** Touches the cell at column col and row row, where the board draws it. */
    static void touch(Tablero t, int col, int row) {
        View v = t.findViewById(R.id.rlTablero);
        int n = t.boardSize;
        // The view's width is split into n + 4 parts, two of which are the left clue margin, and
        // its height into n + 5 parts, three of which are the top margin. With width 480 and n =
        // 4, left = 120 and cell = 90, so column 1 is touched at x = 120 + 90 + 45 = 255.
        int left = (v.getWidth() / (n + 4)) * 2;
        int top = (v.getHeight() / (n + 5)) * 3;
        int cell = (v.getWidth() - left) / n;
        // Only a down event is sent; each assertion that follows a touch depends on the board
        // acting on it.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                left + col * cell + cell / 2f, top + row * cell + cell / 2f, 0));
    }

    static String text(Tablero t, int id) {
        return ((TextView) t.findViewById(id)).getText().toString();
    }

    static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Lets work posted by the button's handler run before the caller checks its effects; the
        // dialog is returned so its title and message can be read.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void aNewBoardHasItsCluesItsCountAndARunningChronometer() {
        Tablero t = open(new Intent().putExtra("tam", 6));
        int filled = 0;
        for (int[] line : t.solution) {
            for (int cell : line) {
                filled += cell;
            }
        }
        assertEquals(6, t.solution.length);
        assertTrue(filled > 0);
        // The remaining count starts at the number of filled solution cells.
        assertEquals(filled + "", text(t, R.id.tvRestantes));
        // hintTop holds the rowRuns of the solution and hintLeft its columnRuns.
        assertArrayEquals(t.rowRuns(6, t.solution), t.hintTop);
        assertArrayEquals(t.columnRuns(6, t.solution), t.hintLeft);
        assertSame(t.findViewById(R.id.rlTablero), t.board.getParent());
        // With no "visto" stored, the help button stays hidden.
        assertEquals(View.INVISIBLE, t.findViewById(R.id.ibAyuda).getVisibility());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Five idled seconds show as "00:05", minutes and seconds.
        assertEquals("00:05", text(t, R.id.chronometer));

        assertTrue(t.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        assertEquals(Intrucciones.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void touchingACellFillsAndEmptiesItAndStrikesMatchedClues() {
        Tablero t = resume(0, false);
        touch(t, 0, 0);
        // Column 0's clue is 2, so these two touches complete it: the count falls from 6 to 4 and
        // every slot of its marks agrees, with the last entry 0.
        touch(t, 0, 1);
        assertEquals(1, t.playerGrid[0][1]);
        assertEquals("4", text(t, R.id.tvRestantes));
        assertArrayEquals(new int[]{1, 1, 1, 1, 1, 0}, t.board.getTachasup()[0]);
        touch(t, 0, 1);
        // Emptying row 1 leaves a run of 1 against a clue of 2, so the first slot differs, the
        // last entry becomes 1 and the count goes back up to 5.
        assertEquals(0, t.playerGrid[0][1]);
        assertEquals("5", text(t, R.id.tvRestantes));
        assertArrayEquals(new int[]{0, 1, 1, 1, 1, 1}, t.board.getTachasup()[0]);
    }

    @Test
    public void aBoardSavedResumedAndWonStoresTheTimeTheChronometerShows() {
        Tablero t = resume(30, false);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        for (int[] c : CELLS) {
            touch(t, c[0], c[1]);
        }
        // 30 saved seconds plus 10 idled gives "00:40".
        assertEquals("00:40", text(t, R.id.chronometer));
        AlertDialog win = answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(t.getString(R.string.Ganador), shadowOf(win).getTitle().toString());
        assertTrue(shadowOf(win).getMessage().toString().startsWith("40 "));
        assertTrue(t.isFinishing());
        ScoreDatabase db = new ScoreDatabase(t);
        // The score is stored under the board size as text, "4", with the time in seconds as its
        // value.
        Cursor scores = db.recentScoresByName("4");
        assertTrue(scores.moveToFirst());
        assertEquals(40, scores.getInt(0));
        // Winning removes the saved board, so it cannot be continued.
        assertFalse(prefs().contains("tabla"));
    }

    @Test
    public void aWonBoardSharedFromTheWinDialogIsStoredAndShared() {
        // Granted beforehand so that sharing from the win dialog goes straight to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Tablero t = resume(0, false);
        for (int[] c : CELLS) {
            touch(t, c[0], c[1]);
        }
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Sharing still records the score before the chooser starts.
        assertEquals(1, new ScoreDatabase(t).countScoresByName("4"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(t).getNextStartedActivity().getAction());
        assertTrue(t.isFinishing());
    }

    @Test
    public void tooLongARunGivesTheErrorToastOnEveryOtherTouch() {
        Tablero t = resume(0, false);
        for (int row = 0; row < 4; row++) {
            // Column 3 has no clue, so these four cells form a run of 4 where none belongs.
            touch(t, 3, row);
        }
        touch(t, 0, 0);
        touch(t, 0, 1);
        // With six cells filled, as many as the clues call for, the wrong board gives no win
        // dialog but an error toast.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The toast has its own TextView, and its text is read from that view.
        assertEquals(1, ShadowToast.shownToastCount());
        TextView shown = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(t.getString(R.string.Error), shown.getText().toString());
        // The seventh touch adds no toast, the eighth adds a second one.
        touch(t, 1, 0);
        assertEquals(1, ShadowToast.shownToastCount());
        touch(t, 1, 1);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void helpFillsFourMissingCellsAndHidesItself() {
        Tablero t = resume(0, true);
        View help = t.findViewById(R.id.ibAyuda);
        assertEquals(View.VISIBLE, help.getVisibility());
        help.performClick();
        assertEquals(View.INVISIBLE, help.getVisibility());
        // Help fills the first four CELLS in the order listed, leaving (2, 1) and (2, 2) empty, so
        // 6 - 4 = 2 remain.
        assertEquals("2", text(t, R.id.tvRestantes));
        for (int i = 0; i < 4; i++) {
            assertEquals(1, t.playerGrid[CELLS[i][0]][CELLS[i][1]]);
        }
        assertEquals(0, t.playerGrid[2][1]);
    }

    @Test
    public void givingUpShowsTheSolutionStopsTheClockAndTheBoard() {
        Tablero t = resume(0, true);
        // A cell that is not in the solution, so the count goes down to 5.
        touch(t, 3, 3);
        t.findViewById(R.id.btRendirse).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Giving up hands the board view the solution array itself.
        assertSame(t.solution, t.board.getMat());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("00:00", text(t, R.id.chronometer));
        touch(t, 0, 0);
        t.findViewById(R.id.btLimpiar).performClick();
        // Called directly, since the help handler is reached here without its button.
        t.Ayudar(null);
        // After giving up, touches, clearing and help change nothing: the count stays at 5, (3, 3)
        // stays filled and (0, 0) stays empty.
        assertEquals("5", text(t, R.id.tvRestantes));
        assertEquals(1, t.playerGrid[3][3]);
        assertEquals(0, t.playerGrid[0][0]);
    }

    @Test
    public void clearingEmptiesTheBoardAndRestoresTheCount() {
        Tablero t = resume(0, false);
        touch(t, 0, 0);
        touch(t, 3, 3);
        t.findViewById(R.id.btLimpiar).performClick();
        // Clearing restores the count to "Total", 6, and gives the board an all-zero 4x4 grid.
        assertEquals("6", text(t, R.id.tvRestantes));
        assertArrayEquals(new int[4][4], t.board.getMat());
    }

    @Test
    public void backSavesTheBoardWhichTheHomeScreenContinues() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.ibStart).performClick();
        // Item 0 gives a 4x4 board, the size of the saved string checked below.
        MainActivityTest.chooseSize(0);
        Tablero t = open(shadowOf(home.get()).getNextStartedActivity());
        touch(t, 0, 0);
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        t.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(t.isFinishing());
        // The saved text starts with column 0, whose row 0 was touched.
        assertEquals("1 0 0 0 /0 0 0 0 /0 0 0 0 /0 0 0 0 /", prefs().getString("tabla", ""));

        // The test returns to the home screen before the saved board is continued; after that,
        // continue is enabled.
        home.pause().stop().restart().start().resume();
        View continuar = home.get().findViewById(R.id.continuar);
        assertTrue(continuar.isEnabled());
        continuar.performClick();
        Tablero again = open(shadowOf(home.get()).getNextStartedActivity());
        assertArrayEquals(t.playerGrid, again.playerGrid);
        assertArrayEquals(t.solution, again.solution);
        assertEquals(text(t, R.id.tvRestantes), text(again, R.id.tvRestantes));
        // The seven idled seconds were saved and restored with the board.
        assertEquals("00:07", text(again, R.id.chronometer));
    }

    @Test
    public void backAnsweredNoJustCloses() {
        Tablero t = open(new Intent().putExtra("tam", 5));
        t.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(t.isFinishing());
        // Answering no finishes without writing a saved board.
        assertFalse(prefs().contains("tabla"));
    }

    @Test
    public void sharingAsksForStorageThenWritesAPictureAndStartsAChooser() {
        Tablero t = resume(0, false);
        t.findViewById(R.id.btCompartir).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Without the storage permission, sharing first requests it with request code 1.
        assertEquals(1, shadowOf(t).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(t).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting through the callback with code 1 resumes the share that was waiting on it.
        t.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(t.getString(R.string.Mensaje), share.getStringExtra(Intent.EXTRA_TEXT));
        // The stream URI's path is a file, which must be a non-empty PNG.
        File picture = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(picture.getName().endsWith(".png"));
        assertTrue(picture.length() > 0);
    }
}
