/*
 * Runs one nonogram game screen: it builds or restores a square solution, derives the row and
 * column run hints from it, and lets the player toggle cells by touch while a chronometer runs.
 * Each touch recomputes the player's runs with rowRuns and columnRuns, compares them to the hints
 * with markMismatches for the strike marks and with isCovered for the win check, and pushes grid,
 * marks and remaining count to NonogramBoardView. The remaining field ties the flow together:
 * generateSolution sets it to the number of filled solution cells, toggles and help move it, and
 * reaching zero or below triggers either an error toast or the win dialog. Progress goes to the
 * "Matriz" shared preferences on back, and a finished time goes to ScoreDatabase.
 */
package com.prinobex.nonograma;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class Tablero extends AppCompatActivity {
    /**
     * Mixed into the shared image's file name and raised after each capture.
     */
    int fileCounter;
    /**
     * Grids index [i][j] with i taken from the horizontal touch position; run tables hold up to
     * five runs per line, and mark tables add a sixth slot flagging a line with any mismatch.
     */
    int[][] hintLeft, hintTop, solution, rowRuns, colRuns, leftMarks, topMarks,playerGrid;
    /**
     * remaining is filled solution cells minus filled player cells and can go below zero; total
     * keeps the starting value so clearing can restore it.
     */
    int boardSize, remaining, savedSeconds,total;
    TextView remainingText;
    Chronometer timer;
    /**
     * gaveUp blocks touches, help, clearing and the save prompt; errorShown alternates so the
     * full-but-wrong toast appears on every other touch.
     */
    boolean gaveUp, helpUsed,errorShown;
    RelativeLayout boardLayout;
    NonogramBoardView board;


    /**
     * solution is replaced in onCreate on both the restore and the new-game path.
     */
    public Tablero() {
        gaveUp = false;
        errorShown=false;
        savedSeconds=0;
        solution = new int[10][10];
        fileCounter = 0;
    }

    //encode de matriz de enteros en string:
    private String encodeGrid(int[][] grid) {
        // Writes each value followed by a space and ends each row with "/", so {{1,0},{0,1}}
        // becomes "1 0 /0 1 /", the format parseGrid reads back.
        String s = new String();
        for (int i = 0; i < grid.length; i++) {
            for (int j = 0; j < (grid[i]).length; j++) {
                s += (grid[i][j] + " ");
            }
            s += "/";
        }
        return s;
    }


    /**
     * Shares at once when storage writing is granted; otherwise requests it with code 1, and
     * onRequestPermissionsResult shares after a grant using the Mensaje string.
     */
    private void shareWithPermissionCheck(String str) {
        Log.i("crear","pantalla gano2");
        if (hasStoragePermission()) {
            Log.i("crear","pantalla gano3");
            shareImage(str);
        }
        else {
            Log.i("crear","pantalla gano4");
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
    /**
     * mensaje is only logged; the shared text comes from R.string.Mensaje.
     */
    private void shareImage(String mensaje) {
        Log.i("crearT",mensaje);
        boardLayout.setDrawingCacheEnabled(true);
        boardLayout.buildDrawingCache();
        boardLayout.setBackgroundResource(R.drawable.fondo6);
        // Takes the bitmap from the drawing cache while it is still enabled; the cache is switched
        // off on the next line.
        Bitmap bm=Bitmap.createBitmap(boardLayout.getDrawingCache());
        boardLayout.setDrawingCacheEnabled(false);
        File imagePath ;
        imagePath=new File(Environment.getExternalStorageDirectory()+"/tempfolder/");


    // Emptying the temp folder first leaves only the newest capture on storage.
    deleteRecursively(imagePath);
        imagePath.mkdir();
        // The name joins a random digit 0 to 2, the counter and a random digit 0 to 9, so with
        // counter 3 a name such as testQ137.png results.
        String urlfile=imagePath+ "/testQ" + (int) (Math.random() * 3)+ fileCounter + (int) (Math.random() * 10) + ".png";
        File newFile = new File(urlfile);
        if (newFile.exists())
        {
            boolean success = newFile.delete();
            newFile = new File(urlfile);
            Log.e("file exist", "" + newFile + ",Bitmap= " + success);
        }

        fileCounter++;


        try {
            FileOutputStream out = new FileOutputStream(newFile);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "fallo"+e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e("error", e.getMessage());
            return;
        }


        // The PNG is passed as a file Uri in EXTRA_STREAM together with the Mensaje text.
        Uri resp = Uri.fromFile(newFile);
        final Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(android.content.Intent.EXTRA_STREAM, resp);
        share.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.Mensaje));
        share.setType("image/png");


        startActivity(Intent.createChooser(share,getResources().getString(R.string.Compartir)));

    }

    /**
     * Rebuilds the player's runs and the strike marks: column hints are compared with column runs
     * for the left marks and row hints with row runs for the top marks, then marks and remaining
     * go to the board view, which callers redraw.
     */
    private void updateHints() {
        //Calculo de matriz de tachas de los hints que se quedaron.
        rowRuns = rowRuns(boardSize, playerGrid);
        colRuns = columnRuns(boardSize, playerGrid);
        leftMarks = markMismatches(hintLeft, colRuns);
        topMarks = markMismatches(hintTop, rowRuns);

        //Envio de tachas y restantes al tablero
        board.setTachaizq(leftMarks);
        board.setTachasup(topMarks);
        board.setRestantes(remaining);

    }
    private boolean hasStoragePermission(){
        return (getBaseContext().checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED);
    }
    private void vibrate() {
        Vibrator v = (Vibrator) getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 60 milliseconds
        v.vibrate(60);
    }
    /**
     * Fills up to four cells that the solution has and the grid lacks, scanning in index order;
     * the labeled break leaves both loops at the fourth. Each fill lowers remaining, and the help
     * button is hidden.
     */
    public void Ayudar(View v) {
        if (!gaveUp){
            int count=0;
            outerloop:
            for (int ii = 0; ii < boardSize; ii++) {
                for (int jj = 0; jj < boardSize; jj++) {
                    if (solution[ii][jj] > 0 && playerGrid[ii][jj] == 0) {
                        playerGrid[ii][jj] = 1;
                        remaining--;
                        count++;
                        if (count==4){
                            break outerloop;
                        }
                    }
                }
            }

            updateHints();

            helpUsed = true;
            findViewById(R.id.ibAyuda).setVisibility(View.INVISIBLE);
            remainingText.setText("" + remaining);
            board.setMat(playerGrid);
            board.invalidate();
        }
    }
    /**
     * After confirmation the board shows the solution instead of the player's grid, the timer
     * stops and gaveUp ends all further play input.
     */
    public void Rendirse(View v) {
        if (!gaveUp) {
            new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.Rendirse)
                    .setMessage(R.string.rendirse2)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            board.setMat(solution);
                            board.invalidate();
                            timer.stop();
                            gaveUp = true;
                        }

                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    /**
     * Deletes children before their parent, since a directory must be empty to be deleted.
     */
    public void deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            for (File child : dir.listFiles()) {
                Log.e("error", "" + child.getAbsolutePath());
                deleteRecursively(child);
            }
        }

        dir.delete();
    }
    /**
     * editor.clear() drops every key in "Matriz" first, including "visto", so only this game's
     * state remains.
     */
    public void saveState(String Posicion, String Matriz) {
        SharedPreferences sharedPref = getSharedPreferences("Matriz", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        editor.putString("tabla", Posicion);
        editor.putString("mat", Matriz);
        editor.putInt("restan", remaining);
        editor.putInt("Total",total);
        editor.putBoolean("Ayuda", helpUsed);
        // Stores whole elapsed seconds, so 83,500 ms becomes 83; onCreate moves the chronometer
        // base back by that amount on restore.
        int millis = (int) (SystemClock.elapsedRealtime() - timer.getBase());
        int menos_s= millis / 1000;
        editor.putInt("tiempo", menos_s);
        editor.commit();
    }

    //modifica cualquier numero mayor que 0 a 1
    public void clampToBinary(int[][] matriz) {
        for (int i = 0; i < matriz.length; i++) {
            for (int j = 0; j < (matriz[i]).length; j++) {
                if (matriz[i][j] > 0) {
                    matriz[i][j] = 1;
                }
            }
        }
    }
    /**
     * Counts consecutive filled cells along each first-index line: a run is stored when an empty
     * cell ends it, and a run reaching the line's end is stored after the loop. For [1,1,0,1,0]
     * the result is [2,1,0,0,0]; unused slots stay 0.
     */
    int[][] rowRuns(int Len, int[][] Matriz) {
        int[][] Reg = new int[Len][5];
        for (int i = 0; i < Len; i++) {
            int c = 0;
            int x = 0;
            boolean band = false;
            for (int j = 0; j < Len; j++) {
                if (Matriz[i][j] > 0) {
                    c++;
                    band = true;
                }
                if (Matriz[i][j] == 0 && band) {
                    Reg[i][x] = c;
                    x++;
                    c = 0;
                    band = false;
                }
            }
            if (band) {
                Reg[i][x] = c;
            }
        }
        return Reg;
    }
    /**
     * Reads encodeGrid's format: split drops trailing empty strings, so "1 0 /0 1 /" yields two
     * lines of two numbers. The array is square, sized by the number of lines.
     */
    public int[][] parseGrid(String text) {
        String[] text_lines = text.split("/");
        int[][] a = new int[text_lines.length][text_lines.length];
        for (int i = 0; i < text_lines.length; i++) {
            String[] datos = text_lines[i].split(" ");
            for (int j = 0; j < datos.length; j++) {
                a[i][j] = Integer.parseInt(datos[j]);
            }
        }
        return a;
    }
    /**
     * Sets slot jj of line ii to 1 when hint and player run agree, including slots where both are
     * 0, and sets slot 5 when any slot differs. Hint [2,1,0,0,0] against runs [2,0,0,0,0] gives
     * [1,0,1,1,1,1].
     */
    public int[][] markMismatches(int[][] hint, int[][] matriz_juego) {
        int[][] tach = new int[boardSize][6];
        //la idea es que tache si hay IGUALDAD se marca con un 1
        for (int ii = 0; ii < hint.length; ii++) {
            boolean seguir = false;
            for (int jj = 0; jj < (hint[ii]).length; jj++) {
                if (hint[ii][jj] == matriz_juego[ii][jj]) {
                    tach[ii][jj] = 1;
                } else {
                    seguir = true;
                }
            }
            if (seguir) {
                tach[ii][5] = 1;
            }
        }
        return tach;
    }
    /**
     * Returns false if any player run is longer than the hint in the same slot, as runs [3,0,...]
     * against hint [2,1,...]; shorter or missing runs still pass.
     */
    public boolean isCovered(int[][] hint, int[][] matriz_juego) {
        boolean conseguir = true;
        for (int ii = 0; ii < hint.length; ii++) {
            for (int jj = 0; jj < (hint[ii]).length; jj++) {
                if (hint[ii][jj] < matriz_juego[ii][jj])
                    conseguir = false;
            }
        }
        return conseguir;
    }

    /**
     * Same counting as rowRuns with the indices swapped, giving one run list per second-index
     * line.
     */
    int[][] columnRuns(int Len, int[][] Matriz) {
        int[][] Reg = new int[Len][5];
        for (int i = 0; i < Len; i++) {
            int c = 0;
            int x = 0;
            boolean band = false;
            for (int j = 0; j < Len; j++) {
                if (Matriz[j][i] > 0) {
                    c++;
                    band = true;
                }
                if (Matriz[j][i] == 0 && band) {
                    Reg[i][x] = c;
                    x++;
                    c = 0;
                    band = false;
                }
            }
            if (band) {
                Reg[i][x] = c;
            }
        }
        return Reg;
    }
    int[][] newGrid(int Len) {
        return new int[Len][Len];
    }
    /**
     * Asks before sharing; OK goes through the storage-permission check with the Mensaje text.
     */
    public void compartir(View v) {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setIcon(android.R.drawable.ic_menu_share)
                .setTitle(R.string.Continuar)
                .setMessage(R.string.compartir)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        shareWithPermissionCheck(getResources().getString(R.string.Mensaje));
                    }

                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Canceled.
                    }
                })
                .show();
    }
    /**
     * Makes Len*Len*50/100 random picks and sets each picked cell to 1; a cell picked twice adds
     * to remaining only once, so at most half the cells end up filled. For Len 5 that is 12 picks.
     * It adds to remaining rather than resetting it, then copies the count to total.
     */
    int[][] generateSolution(int Len) {
        int[][] Reg = new int[Len][Len];
        int ac=Len*Len*50/100;
        for (int i = 0; i < ac; i++) {
            int x = (int) (Math.random() * (Len));
            int k = (int) (Math.random() * (Len));
            if (Reg[x][k] == 0){
                remaining++;
            }
            Reg[x][k] = 1;

        }
        total=remaining;
        return Reg;
    }
    /**
     * Saves elapsed seconds with the board size as the name, so ScoreDatabase's by-name queries
     * filter per size, then clears the saved game.
     */
    public void saveScore() {
        ScoreDatabase db  = new ScoreDatabase(getBaseContext());
        ContentValues values = new ContentValues();
        int millis = (int) (SystemClock.elapsedRealtime() - timer.getBase());
        int seconds = millis/1000;
        values.put("valor",  seconds); //guarda el tiempo
        values.put("nombre",  boardSize+""); //guarda el nombre del nivel
        db.insertScore(values);
        db.close();
        SharedPreferences sharedPref= getSharedPreferences("Matriz", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        editor.commit();
    }
    /**
     * Both buttons save the score and close the screen; the second one first shares the board with
     * the time in its text.
     */
    public void showWinDialog() {
        int menos_s;

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 1000 milliseconds
        v.vibrate(1000);

        timer.stop();
        int millis = (int) (SystemClock.elapsedRealtime() - timer.getBase());
        menos_s = millis / 1000;
        final String mensaje = menos_s + " " + getResources().getString(R.string.GanadorM);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle(R.string.Ganador);

        builder.setMessage(mensaje);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int i) {
                saveScore();
                finish();
            }
        });
        builder.setNegativeButton(R.string.Comp_alert, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                saveScore();
                Log.i("crear","pantalla gano");
                shareWithPermissionCheck(mensaje+ getResources().getString(R.string.MensajeGanador));
                finish();
            }
        });
        builder.create().show();
    }
    /**
     * Resets to an empty grid with remaining back at total and clears helpUsed; does nothing after
     * giving up.
     */
    public void limpiar_m(View v) {
        if (!gaveUp){
            remaining=total;
            remainingText.setText(""+remaining);
            playerGrid=newGrid(boardSize);
            helpUsed=false;
            updateHints();
            board.setMat(playerGrid);
            board.invalidate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablero);
        // The "visto" flag in the "Matriz" preferences makes the help button visible.
        SharedPreferences prev= getSharedPreferences("Matriz", MODE_PRIVATE);
        if (prev.getBoolean("visto", false))
        {
            findViewById(R.id.ibAyuda).setVisibility(View.VISIBLE);
        }


        remainingText = (TextView) findViewById(R.id.tvRestantes);
        timer = (Chronometer) findViewById(R.id.chronometer);
        boardLayout = (RelativeLayout) findViewById(R.id.rlTablero);

        boardLayout.setOnTouchListener( new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!gaveUp){
                        vibrate();
                        int width=v.getWidth();
                        int height=v.getHeight();
                        // The grid starts after a left margin of two slots of width/(boardSize+4)
                        // and below three slots of height/(boardSize+5), with square cells sized
                        // from the remaining width. With width 1080, height 1600 and size 5:
                        // margin 240, top 480, cell 168, so a touch at (500, 700) picks cell
                        // [1][1].
                        int vacio_h=height/(boardSize+5);
                        int vacio_w=width/(boardSize+4);
                        vacio_w=vacio_w*2;
                        int dist_cl=vacio_h*3;
                        int aux=width-vacio_w;
                        int tam_cel=aux/boardSize;
                        int x=(int)event.getX();
                        int y=(int)event.getY();
                        if (x>vacio_w && y>dist_cl ) {
                            // Touches below the last cell row are ignored.
                            if ( y<(boardSize*tam_cel)+dist_cl) {
                                // pos_x comes from y and pos_y from x, and the grid is indexed
                                // [pos_y][pos_x], so the first index follows the horizontal
                                // position.
                                int pos_x = (y - dist_cl) / tam_cel;
                                int pos_y = (x - vacio_w) / tam_cel;
                                clampToBinary(playerGrid);
                                findViewById(R.id.ibAyuda).setVisibility(View.INVISIBLE);
                                // Rounding the cell size down leaves a few pixels past the last
                                // cell; touches there give index boardSize and are pulled into the
                                // last cell.
                                if (pos_y==boardSize) {
                                    pos_y--;
                                }
                                if (pos_x==boardSize) {
                                    pos_x--;
                                }
                                // A filled cell is emptied and remaining rises; an empty one is
                                // filled and remaining falls.
                                if ( playerGrid[pos_y][pos_x] > 0) {
                                    playerGrid[pos_y][pos_x] = 0;
                                    remaining++;
                                } else {
                                    playerGrid[pos_y][pos_x] = 1;
                                    remaining--;
                                }
                                rowRuns = rowRuns(boardSize, playerGrid);
                                colRuns = columnRuns(boardSize, playerGrid);
                                // res 2 means some run is longer than its hint, either across rows
                                // or down columns.
                                int res=1;
                                if (!isCovered(hintTop, rowRuns)){
                                    res=2;
                                }
                                if (!isCovered(hintLeft, colRuns)){
                                    res=2;
                                }
                                // Once the filled count reaches the solution's count, a run
                                // overshoot shows the error toast on alternate touches, and
                                // otherwise the game is won.
                                if (remaining <= 0) {
                                    if (res==2){
                                        if (!errorShown){

                                            Context context = getApplicationContext();
                                            LayoutInflater inflater = getLayoutInflater();
                                            View layout = inflater.inflate(R.layout.custom_toast_error, null);
                                            Toast toast = new Toast(context);
                                            toast.setView(layout);
                                            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            toast.setDuration(Toast.LENGTH_SHORT);
                                            toast.show();
                                            errorShown=true;
                                        }else {
                                            errorShown=false;
                                        }
                                    }else {
                                        showWinDialog();
                                    }
                                }

                                leftMarks = markMismatches(hintLeft, colRuns);
                                topMarks = markMismatches(hintTop, rowRuns);
                                board.setTachaizq(leftMarks);
                                board.setTachasup(topMarks);
                                board.setMat(playerGrid);
                                board.setRestantes(remaining);
                                board.invalidate();

                                remainingText.setText("" + remaining);
                                boardLayout.invalidate();
                            }
                        }
                    }


                }
                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });
        board = new NonogramBoardView(this);
        // "tam" sets the board size, defaulting to 4; 0 means 5 and -1 means resume the saved
        // game.
        boardSize = getIntent().getIntExtra("tam", 4);
        if (boardSize == 0) {
            boardSize = 5;
        }
        if (boardSize==-1) {
            SharedPreferences sharedPref = getSharedPreferences("Matriz", MODE_PRIVATE);
            String Posicion = sharedPref.getString("tabla", "");
            playerGrid = parseGrid(Posicion);
            String Matriz = sharedPref.getString("mat", "");
            solution = parseGrid(Matriz);
            total=sharedPref.getInt("Total", 0);

            remaining = sharedPref.getInt("restan", 0);

            savedSeconds = sharedPref.getInt("tiempo", 0);
            // Backdating the base by the saved seconds makes the chronometer continue from the
            // saved time.
            timer.setBase(SystemClock.elapsedRealtime() - savedSeconds * 1000);

            boolean ayuda = sharedPref.getBoolean("Ayuda", false);
            if (ayuda) {
                findViewById(R.id.ibAyuda).setVisibility(View.INVISIBLE);
            }
            // The size comes from the restored solution, since the intent carried -1.
            boardSize= solution.length;
        }else {
            solution=new int[boardSize][boardSize];
            playerGrid=new int[boardSize][boardSize];
            solution = generateSolution(boardSize);
            playerGrid = newGrid(boardSize);
        }
        board.setTam(boardSize);
        board.setMat(playerGrid);
        // Mark tables hold five hint slots plus the mismatch flag in slot 5.
        topMarks = new int[boardSize][6];
        leftMarks = new int[boardSize][6];

        board.setRestantes(remaining);

        // Hints are derived from the solution each time, so only the two grids need saving.
        hintLeft = columnRuns(boardSize, solution);
        board.setMatizq(hintLeft);

        hintTop = rowRuns(boardSize, solution);
        board.setMatsup(hintTop);
        updateHints();

        boardLayout.addView(board);
        remainingText.setText("" + remaining);
        timer.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tablero, menu);
        return true;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns true, so all key events are consumed; only back acts, asking to save
        // unless the player gave up.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!gaveUp){
                    new AlertDialog.Builder(this, R.style.MyDialogTheme)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(R.string.Guardar)
                            .setMessage(R.string.Guardar2)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both grids are saved as text so onCreate's -1 path can
                                    // rebuild them and their hints.
                                    String Posicion=encodeGrid(playerGrid);
                                    String Matriz=encodeGrid(solution);
                                    saveState(Posicion, Matriz);
                                    finish();
                                }

                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }

                            })
                            .show();
                }else {
                    finish();
                }
                break;
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent i = new Intent(this, Intrucciones.class);
            startActivity(i);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the one shareWithPermissionCheck requests; the share runs only when the first
        // result is a grant.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    shareImage(getString(R.string.Mensaje));
                return;
        }
    }
}
