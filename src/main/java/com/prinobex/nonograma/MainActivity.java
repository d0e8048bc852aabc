/*
 * Main menu screen: its buttons open a size dialog that starts Tablero or Estadisticas with a
 * "tam" extra, the instructions, or the developer store page, and it loads two interstitial ads
 * and, until a reward is earned, one rewarded video. The shared preferences file "Matriz" links
 * these flows: its "tabla" key decides whether the continue button is enabled, and its "visto"
 * flag, set in onRewarded, stops later launches from loading the rewarded video. Each return to
 * this screen goes through onRestart, which uses a restart counter to rotate between a rate dialog
 * and the two interstitials.
 */
package com.prinobex.nonograma;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.tappx.sdk.android.TappxInterstitial;

/**
 * The activity is its own rewarded-video listener, so the callbacks at the end run for the ad
 * loaded in onCreate; only onRewarded and onRewardedVideoAdLoaded change anything on screen.
 */
public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Created and first loaded in onCreate; the listener set there loads a new ad after each
     * close, so a later onRestart can show another one.
     */
    InterstitialAd interstitialAd;
    /**
     * restartCount drives the choice in onRestart. selectedSize is shared by both size dialogs;
     * each dialog starts it at 5, the item shown as preselected, and a click changes it.
     */
    int restartCount, selectedSize;
    TappxInterstitial tappxInterstitial;
    /**
     * Stays null when "visto" was already true at onCreate, which is why onPause, onResume and
     * onDestroy check it before forwarding.
     */
    private RewardedVideoAd rewardedVideoAd;
    //boton para ver el video con premio
    Button showVideoButton;

    //para darle colar al boton dependiendo si se puede usar o no.
    private void styleButton(final Button b, boolean enabled) {
        // Only changes the look; callers pair it with setEnabled, so keep both calls together when
        // changing the continue button's state.
        if (!enabled) {
            b.setBackgroundColor(Color.DKGRAY);
        } else {
            b.setBackgroundResource(R.drawable.bordesfondo);
        }
    }

    /**
     * Builds a fresh request each time; the onAdClosed listener calls this so another interstitial
     * is ready after one is shown.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void openMarket() {
        final String appName = getPackageName();
        // Tries the market: scheme first, which opens the store app; if no activity handles it, it
        // retries with the web store address, and only when that also fails does it show a toast.
        try {
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appName)
                    )
            );
        } catch (ActivityNotFoundException anfe) {
            try {
                startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + appName)
                        )
                );
            } catch (ActivityNotFoundException anfe2) {
                Toast.makeText(this, "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Built cancelable, so back or an outside tap closes it like the no button; only yes leads to
     * openMarket.
     */
    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setMessage(this.getString(R.string.MensajeRate));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(android.R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openMarket();
                    }
                });
        builder.setNegativeButton(getString(android.R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * A 60 ms buzz, given as feedback after each main menu button's action.
     */
    private void vibrate() {
        Vibrator v = (Vibrator) getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(60);
    }

    private void openDeveloperPage() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // The catch keeps a device with nothing to open the link from crashing; it shows a
            // toast instead.
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reached from the "more" menu item; openMoreGames and moreGames(View) open the same page.
     */
    public void showMore() {
        openDeveloperPage();
    }

    //abre mas juegos
    public void openMoreGames() {
        openDeveloperPage();
    }

    //empieza el tablero sin tamaño especificado
    public void startBoard() {
        Intent startingBoard = new Intent(this, Tablero.class);
        // -1 is never produced by the size dialogs, whose values are 4 to 10, so it marks a start
        // from the continue button rather than a chosen size.
        startingBoard.putExtra("tam", -1);
        startActivity(startingBoard);
    }

    //abre las instrucciones o las reglas
    public void openInstructions() {
        Intent openinst = new Intent(this, Intrucciones.class);
        startActivity(openinst);
    }

    //abre mas juegos
    public void moreGames(View v) {
        openDeveloperPage();
    }

    //muestra las estadisticas del jugador en cada tamaño
    public void showStatsSizeDialog() {
        selectedSize = 5;
        AlertDialog.Builder DLG = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        //guarda el tam seleccionado.
        DLG.setTitle(R.string.Seleccione).setSingleChoiceItems(R.array.DialogoArray2, 1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                // Index to size: 0 to 5 give 4, 5, 6, 7, 8 and 10 (no 9), and index 6 gives 0,
                // which Estadisticas takes as all sizes by using the unfiltered count, average and
                // recent scores.
                if (id == 0) {
                    selectedSize = 4;
                }
                if (id == 1) {
                    selectedSize = 5;
                }
                if (id == 2) {
                    selectedSize = 6;
                }
                if (id == 3) {
                    selectedSize = 7;
                }
                if (id == 4) {
                    selectedSize = 8;
                }
                if (id == 5) {
                    selectedSize = 10;
                }
                if (id == 6) {
                    selectedSize = 0;
                }
            }
        })
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    //cuando se pulsa ok se abren las estadisticas.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs when OK is pressed and sends whatever selectedSize holds at that
                        // moment, so with no item tapped the stats screen gets 5, matching the
                        // preselected item.
                        Intent Statistics = new Intent(MainActivity.this, Estadisticas.class);
                        //pasamos como parametro el tamaño seleccionado.
                        Statistics.putExtra("tam", selectedSize);
                        startActivity(Statistics);
                    }
                });
        AlertDialog Dialog = DLG.create();
        Dialog.show();
    }

    //se elige un tamaño y comienza el juego
    public void showPlaySizeDialog() {
        selectedSize = 5;
        AlertDialog.Builder DLG = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        //guarda el tam seleccionado.
        DLG.setTitle(R.string.Seleccione).setSingleChoiceItems(R.array.DialogoArray1, 1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                // Same map as the stats dialog but without the index 6 choice; for example tapping
                // the sixth item (index 5) sends tam 10.
                if (id == 0) {
                    selectedSize = 4;
                }
                if (id == 1) {
                    selectedSize = 5;
                }
                if (id == 2) {
                    selectedSize = 6;
                }
                if (id == 3) {
                    selectedSize = 7;
                }
                if (id == 4) {
                    selectedSize = 8;
                }
                if (id == 5) {
                    selectedSize = 10;
                }
            }
        })
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    //cuando se pulsa ok se procede a comenzar un nuovo juego.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK starts Tablero with the chosen size; repeated taps on items before OK
                        // only keep the last one.
                        Intent Board = new Intent(MainActivity.this, Tablero.class);
                        //pasamos como parametro el tamaño seleccionado.
                        Board.putExtra("tam", selectedSize);
                        startActivity(Board);
                    }
                });
        AlertDialog Dialog = DLG.create();
        Dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The same "Matriz" file is read again in onRestart and written in onRewarded; "nada" is
        // the value used when "tabla" is missing.
        SharedPreferences prefs = getSharedPreferences("Matriz", MODE_PRIVATE);
        String vuelveaj = prefs.getString("tabla", "nada");
        //use un sharedPreferences para guardar si ya hice una publicidad con el premio.
        boolean visto = prefs.getBoolean("visto", false);
        // Once a reward has been recorded, none of this runs, so rewardedVideoAd and
        // showVideoButton stay null for the activity's life.
        if (!visto) {
            //publicidad con premio
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedVideoAd.setRewardedVideoAdListener(this);
            AdRequest adRequest = new AdRequest.Builder().build();
            rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", adRequest);
            //boton para dar click y ver el video
            showVideoButton = (Button) findViewById(R.id.show_video);
        }

        //empieza el juego
        ImageButton start = (ImageButton) findViewById(R.id.ibStart);
        // Every main menu button follows the same pattern: run its action, then vibrate.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlaySizeDialog();
                vibrate();
            }
        });

        //boton continuar
        Button continuar = (Button) findViewById(R.id.continuar);
        // onCreate can only disable the button; onRestart checks "tabla" again and can turn it
        // back on, since the stored value may change while another activity is on top.
        if (vuelveaj.equals("nada")) {
            styleButton(continuar, false);
            continuar.setEnabled(false);
        }
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBoard();
                vibrate();
            }
        });

        //boton estadisticas de juego
        Button estadisticas = (Button) findViewById(R.id.estadisticas);
        estadisticas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatsSizeDialog();
                vibrate();
            }
        });

        //boton instrucciones
        Button instrucciones = (Button) findViewById(R.id.instrucciones);
        instrucciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInstructions();
                vibrate();
            }
        });

        //boton de mas juegos
        Button otros = (Button) findViewById(R.id.otros);
        otros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoreGames();
                vibrate();
            }
        });

        //publicidad intersticial--
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd; its onAdClosed queues the next ad so the
        // even-numbered restarts in onRestart have one to show.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });
        //publicidad intersticial tappx--
        tappxInterstitial = new TappxInterstitial(this, "YOUR_TAPPX_KEY");
        // Loaded once here, then reloaded right after each show in onRestart.
        tappxInterstitial.loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // rewardedVideoAd is null when the reward was already seen, so only existing ad objects
        // are released.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
        if (tappxInterstitial != null) {
            tappxInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        //respuesta al click intrucciones.
        if (id == R.id.action_settings) {
            Intent openinst = new Intent(this, Intrucciones.class);
            startActivity(openinst);
            return true;
        }
        if (id == R.id.more) {
            showMore();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Pause and resume are forwarded only when onCreate created the rewarded ad.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //activa el boton continuar si se puede
        SharedPreferences prefs = getSharedPreferences("Matriz", MODE_PRIVATE);
        String vuelveaj = prefs.getString("tabla", "nada");
        // Worked run: restartCount 0 shows the first interstitial if loaded, 1 shows the second if
        // ready, and so on alternating, until count 12, where (12+1) % 13 is 0 and the rate dialog
        // replaces that turn's ad; the next rate dialog comes at count 25.
        if ((restartCount + 1) % 13 == 0) {
            showRateDialog();
        } else if (this.restartCount % 2 == 0) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } else if (tappxInterstitial.isReady()) {
            tappxInterstitial.show();
            // Reloads right after showing so the next odd-numbered restart can find it ready.
            tappxInterstitial.loadAd();
        }
        // Incremented after the choice, so the very first restart uses count 0.
        restartCount++;
        //boton continuar para volver al resumen.
        Button continuar = (Button) findViewById(R.id.continuar);
        // Unlike onCreate, this branch also re-enables and restyles the button when a value is now
        // stored.
        if (vuelveaj.equals("nada")) {
            continuar.setEnabled(false);
            styleButton(continuar, false);
        } else {
            continuar.setEnabled(true);
            styleButton(continuar, true);
        }
    }

    @Override
    protected void onResume() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }
        super.onResume();
    }

    //guarda que ya se vio la publicidad con premio
    @Override
    public void onRewarded(RewardItem reward) {
        //guardo el visto de la publicidad
        SharedPreferences prefs = getSharedPreferences("Matriz", MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before the button is hidden, and the
        // next onCreate skips loading the rewarded video.
        SharedPreferences.Editor prefsEd = prefs.edit();
        prefsEd.putBoolean("visto", true);
        prefsEd.commit();
        Log.i("publciidad", "guardo");
        // Hidden now; since later launches no longer load the ad, onRewardedVideoAdLoaded will not
        // show it again.
        showVideoButton.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The button appears only once an ad is ready, so a tap normally finds something to show.
        showVideoButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    public void showVideo(View v) {
        // The check keeps a tap that comes before loading finishes from trying to show an ad that
        // isn't there yet.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }
}
