package com.prinobex.nonograma;

import a.a.a.a.d;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Tutorial screen: a fixed 5x5 puzzle whose solution is revealed one column per step, each step
 * paired with one entry of R.array.steps.
 */
public class Intrucciones extends AppCompatActivity {
    //para pasos
    RelativeLayout tLayout;
    NonogramBoardView boardView;
    String[] steps;
    int step;
    int[][] topClues, leftClues, userTopRuns, userLeftRuns, userGrid, topMistakes, leftMistakes;
    int remaining;
    int[][] solution = new int[5][5];
    int counter = 0;

    //cambio las cluse del top y del lado izquierdo
    private void updateClues() {
        // Must run after leftClues and topClues exist, since compareClues reads them; onCreate
        // builds both first.
        userTopRuns = rowRuns(5, userGrid);
        userLeftRuns = columnRuns(5, userGrid);
        this.leftMistakes = compareClues(this.leftClues, this.userLeftRuns);
        this.topMistakes = compareClues(this.topClues, this.userTopRuns);
        boardView.setTachaizq(this.leftMistakes);
        boardView.setTachasup(topMistakes);
        boardView.setRestantes(remaining);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intrucciones);
        tLayout = (RelativeLayout) findViewById(R.id.rlTablero);
        boardView = new NonogramBoardView(this);
        //modo de juego tutorial
        boardView.setTutorial(true);

        // The clues are derived from the solution, so it must be built before them; the player's
        // grid starts all zeros, that is, empty.
        solution = buildSolution();
        userGrid = newGrid(5);

        boardView.setTam(5);
        boardView.setMat(userGrid);

        // Sized 5x6: slots 0-4 mark matching clues, slot 5 flags a line with any difference. Both
        // arrays are overwritten by updateClues a few lines below.
        topMistakes = new int[5][6];
        leftMistakes = new int[5][6];
        boardView.setRestantes(remaining);
        leftClues = columnRuns(5, solution);
        boardView.setMatizq(leftClues);
        topClues = rowRuns(5, solution);
        boardView.setMatsup(topClues);
        updateClues();
        tLayout.addView(boardView);

        //establezco los steps
        steps = getResources().getStringArray(R.array.steps);
        showStep(); //show first step
    }

    //construyo el vector de pistas. Por linea del tablero
    int[][] rowRuns(int n, int[][] matriz) {
        // Lists, for each row from left to right, the lengths of runs of cells above 0; unused
        // slots stay 0. Example: row 1 1 0 1 1 gives [2, 2, 0, 0, 0]. Five slots hold up to
        // ceil(n/2) runs, so an n above 10 would overflow them.
        int lenght = 0;
        int target = 0;
        //cuantas pistas maximo en teoria
        int[][] clue = new int[n][5];
        //por cada linea del tablero
        for (int i = 0; i < n; i++) {
            //por defecto no estas anotado nada
            boolean onSegment = false;
            target = 0;
            lenght = 0;
            //por cada cuadrado
            for (int j = 0; j < n; j++) {
                //encontre un nodo
                if (matriz[i][j] > 0) {
                    //sumo uno
                    lenght += 1;
                    //guardo que estas anotado
                    onSegment = true;
                }
                //no tiene nada el cuadrado y estamos anotado
                if (matriz[i][j] == 0 && onSegment) {
                    //guardo la informacon del largo que tiene.
                    clue[i][target] = lenght;
                    target += 1;
                    //termine de anotar
                    onSegment = false;
                    //largo en cero
                    lenght = 0;
                }
            }
            //final de la fila si estamos anotado
            if (onSegment) {
                //lo guardo
                clue[i][target] = lenght;
            }
        }
        return (clue);
    }

    //marca las pistas iguales; la columna 5 indica que la linea tiene alguna diferencia
    public int[][] compareClues(int[][] scol, int[][] ccol) {
        // Expects five lines of five slots, as rowRuns and columnRuns build them, so index 5 stays
        // free for the flag; ccol must be at least that large. differs turns true when any slot
        // differs. Example: solution [2,2,0,0,0] against user [2,0,0,0,0] gives [1,0,1,1,1,1].
        int[][] marks = new int[5][6];
        for (int i = 0; i < scol.length; i++) {
            boolean differs = false;
            for (int j = 0; j < scol[i].length; j++) {
                if (scol[i][j] == ccol[i][j]) {
                    marks[i][j] = 1;
                } else {
                    differs = true;
                }
            }
            if (differs) {
                marks[i][5] = 1;
            }
        }
        return marks;
    }

    //construyo el vector de pistas. por cada columna del tablero
    int[][] columnRuns(int rows, int[][] matriz) {
        // Same as rowRuns but down each column j from top to bottom, stored in clue[j]. The single
        // bound rows limits both loops, so only a square matrix is handled.
        int lenght = 0;
        int target = 0;
        int[][] clue = new int[rows][5];
        //por cada columna de la tabla
        for (int j = 0; j < rows; j++) {
            boolean onSegment = false;
            target = 0;
            lenght = 0;
            //por cada linea
            for (int i = 0; i < rows; i++) {
                //encontre un nodo
                if (matriz[i][j] > 0) {
                    //sumo uno
                    lenght += 1;
                    //guardo que estas anotado
                    onSegment = true;
                }
                //no tiene nada el cuadrado y estamos anotado
                if (matriz[i][j] == 0 && onSegment) {
                    //guardo la informacon del largo que tiene.
                    clue[j][target] = lenght;
                    target += 1;
                    //termine de anotar
                    onSegment = false;
                    //largo en cero
                    lenght = 0;
                }
            }
            //final de la fila si estamos anotado
            if (onSegment) {
                //lo guardo
                clue[j][target] = lenght;
            }
        }
        return (clue);
    }

    //construyo una matriz nueva
    int[][] newGrid(int n) {
        // Java zero-fills the array, so every cell starts empty.
        return new int[n][n];
    }

    //creo la solucion
    int[][] buildSolution() {
        // Fixed tutorial puzzle. showStep copies it into userGrid one column per step, so its five
        // columns match the five steps.
        int[][] solution = new int[5][5];
        solution[0][0] = 1;
        solution[1][0] = 1;
        solution[3][0] = 1;
        solution[4][0] = 1;

        solution[0][1] = 1;
        solution[1][1] = 1;
        solution[3][1] = 1;
        solution[4][1] = 1;

        solution[0][4] = 1;
        solution[4][4] = 1;
        solution[1][3] = 1;
        solution[2][3] = 1;
        solution[3][3] = 1;
        return solution;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_intrucciones, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*---------------------------Boton Tutorial ---------------------------*/
    public void paso(View v) {
        // Restarts from step 0; columns already copied into userGrid stay filled.
        this.step = 0;
        this.boardView.setTutorial(true);
        this.boardView.setPaso(this.step);
        showStep();
    }

    private void showStep() {
        //inicializo la posicion del mensaje
        int gravity = Gravity.BOTTOM;
        if (this.step > 2) {
            gravity = Gravity.TOP;
        }
        for (int i = 0; i < 5; i++) {
            //completo las casillas
            this.userGrid[i][this.step] = solution[i][step];
        }
        this.boardView.setMat(userGrid);
        this.boardView.setPaso(step);
        this.boardView.invalidate();
        this.tLayout.invalidate();
        new d.a_2(this)
                .a(tLayout)
                .a(this.steps[this.step])
                .a(gravity)
                .f(false)
                .c(false)
                .e(true)
                .c(Color.BLACK)
                .b(Color.WHITE)
                .b(true)
                .a(true)
                .d(true)
                .a(new d.b() {
                    @Override
                    public void a(d tooltip) {
                        // Each dialog's callback advances the step and shows the next one while it
                        // is below 5; after that the board leaves tutorial mode. R.array.steps
                        // needs at least five entries.
                        step++;
                        if (step < 5) {
                            showStep();
                        } else {
                            boardView.setTutorial(false);
                            boardView.invalidate();
                        }
                    }
                })
                .a()
                .a();
    }
    /*---------------------------Boton Tutorial ---------------------------*/
}
