/*
 * Drives the home screen under Robolectric: each test gets a freshly created MainActivity, clicks
 * its buttons or menu items, answers the dialogs they raise, and checks the intent the activity
 * started. Started intents are taken from the activity shadow's queue, so each call to started()
 * consumes one intent and the next call sees the one after it. chooseSize and TableroTest.answer
 * are shared with the other test classes, which open boards and statistics the same way. Lifecycle
 * chains on the controller stand for the user leaving and coming back, which is what drives the
 * advert and rating counters.
 */
package com.prinobex.nonograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept beside the activity so that tests can run pause, stop, restart, start and resume on the
     * same instance to imitate a return to the screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void startHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        // Runs work the activity posted while starting, so the assertions see the settled screen.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns null when nothing further was started, which the ads test relies on.
     */
    private Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    /** Chooses item (or none, with -1) in the latest size dialog and presses OK. */
    static void chooseSize(int item) {
        // With -1 no item is clicked, so OK accepts the dialog's default: play then opens a 5 by 5
        // board.
        if (item >= 0) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
        // In this dialog the neutral button is the one that confirms the choice.
        TableroTest.answer(AlertDialog.BUTTON_NEUTRAL);
    }

    @Test
    public void startsWithItsFiveButtonsAndTheVideoButtonHidden() {
        for (int id : new int[]{R.id.ibStart, R.id.continuar, R.id.estadisticas, R.id.instrucciones, R.id.otros}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // A fresh start has no saved board, so continue is shown but disabled.
        assertFalse(home.findViewById(R.id.continuar).isEnabled());
        assertEquals(View.GONE, home.findViewById(R.id.show_video).getVisibility());
    }

    @Test
    public void playOpensTheBoardOfTheChosenSizeAndFiveByFiveWithNoChoice() {
        home.findViewById(R.id.ibStart).performClick();
        // Item 5 maps to a board size of 10, which the intent carries as extra "tam".
        chooseSize(5);
        Intent board = started();
        assertEquals(Tablero.class.getName(), board.getComponent().getClassName());
        assertEquals(10, board.getIntExtra("tam", -2));

        home.findViewById(R.id.ibStart).performClick();
        chooseSize(-1);
        assertEquals(5, started().getIntExtra("tam", -2));
    }

    @Test
    public void statisticsOpenForOneSizeOrForAll() {
        home.findViewById(R.id.estadisticas).performClick();
        // In the statistics dialog item 2 gives size 6, and item 6 gives tam 0, the "for all" case
        // of this test.
        chooseSize(2);
        Intent stats = started();
        assertEquals(Estadisticas.class.getName(), stats.getComponent().getClassName());
        assertEquals(6, stats.getIntExtra("tam", -2));
        home.findViewById(R.id.estadisticas).performClick();
        chooseSize(6);
        assertEquals(0, started().getIntExtra("tam", -2));
    }

    @Test
    public void instructionsOpenFromTheButtonAndTheMenu() {
        home.findViewById(R.id.instrucciones).performClick();
        assertEquals(Intrucciones.class.getName(), started().getComponent().getClassName());
        // True means the menu item was handled, here by starting the instructions.
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        assertEquals(Intrucciones.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void moreGamesOpensTheDeveloperPageOrToastsWhenNothingCanOpenIt() {
        home.findViewById(R.id.otros).performClick();
        String page = started().getDataString();
        assertTrue(page.startsWith("https://play.google.com/store/apps/dev"));
        // The button, the text link and the menu item all lead to the same developer page.
        home.findViewById(R.id.tvMasJuegos).performClick();
        assertEquals(page, started().getDataString());
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.more)));
        assertEquals(page, started().getDataString());

        // With activity checking on, starting an intent that no activity resolves throws, so the
        // market link fails and the toast path is taken.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.otros).performClick();
        // The expected text includes its leading space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returnsGiveTheAdsTheirTurnAndTheThirteenthAsksForARating() {
        // Two returns neither raise a dialog nor start an activity, yet the Start button still
        // opens its dialog afterwards.
        controller.pause().stop().restart().start().resume();
        controller.pause().stop().restart().start().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(started());
        home.findViewById(R.id.ibStart).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Dismissed so that the next latest dialog is the rating prompt.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // i runs from 2 to 12, eleven more returns, thirteen in all with the two above, and the
        // thirteenth raises the rating dialog.
        for (int i = 2; i < 13; i++) {
            controller.pause().stop().restart().start().resume();
        }
        AlertDialog rate = TableroTest.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(home.getString(R.string.MensajeRate), shadowOf(rate).getMessage().toString());
        // Accepting the rating opens the store app by its market URI first.
        assertEquals("market://details?id=com.prinobex.nonograma", started().getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.prinobex.nonograma";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page gets a handler, so once activity checking is on the market URI fails
        // and the app falls back to the browser URL.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Thirteen more returns bring the rating prompt again.
        for (int i = 0; i < 13; i++) {
            controller.pause().stop().restart().start().resume();
        }
        TableroTest.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, started().getDataString());
    }

    @Test
    public void aRewardStoresVistoHidesTheVideoButtonAndTheNextBoardOffersHelp() {
        // The reward argument is null here, and the activity still records it.
        home.onRewarded(null);
        assertEquals(View.GONE, home.findViewById(R.id.show_video).getVisibility());
        assertTrue(TableroTest.prefs().getBoolean("visto", false));
        home.findViewById(R.id.ibStart).performClick();
        // Because "visto" is now stored, the board opened next shows its help button.
        chooseSize(1);
        Tablero tablero = TableroTest.open(started());
        assertEquals(View.VISIBLE, tablero.findViewById(R.id.ibAyuda).getVisibility());
    }
}
